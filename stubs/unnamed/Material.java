/*
 * Stands in for the host's block materials; here each block is its own material.
 */
package unnamed;

public interface Material {

    static boolean isRock(Material material) {
        return material == Blocks.STONE || material == Blocks.OBSIDIAN || material == Blocks.BEDROCK;
    }

    static boolean isDirt(Material material) {
        return material == Blocks.DIRT;
    }
}
