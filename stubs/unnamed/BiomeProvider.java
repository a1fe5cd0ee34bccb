/*
 * Stands in for the host's biome provider: the world is cut into 64 by 64 block squares, and the
 * seed picks each square's biome from the list.
 */
package unnamed;

import it.unimi.dsi.fastutil.HashCommon;

import java.util.List;
import java.util.Random;

public class BiomeProvider {

    private final long seed;
    private final List<Block> biomes;

    public BiomeProvider(long seed, List<Block> biomes) {
        this.seed = seed;
        this.biomes = biomes;
    }

    /** The biome at pos, or the fallback when there are no biomes. */
    public Block getBiome(BlockPos pos, Block fallback) {
        if (biomes.isEmpty()) {
            return fallback;
        }
        long mixed = HashCommon.mix(seed ^ ChunkPos.asLong(pos.getX() >> 6, pos.getZ() >> 6));
        return biomes.get((int) Math.floorMod(mixed, (long) biomes.size()));
    }

    public boolean supportsStructure(Feature<?> structure) {
        for (Block biome : biomes) {
            if (biome.structures.containsKey(structure)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A position, on a 16 block grid within range of x, z, whose biome is one of the allowed,
     * picked by the random among all that are; null when there is none.
     */
    public BlockPos findBiomePosition(int x, int z, int range, List<Block> allowed, Random random) {
        BlockPos found = null;
        int hits = 0;
        for (int dx = -range; dx <= range; dx += 16) {
            for (int dz = -range; dz <= range; dz += 16) {
                BlockPos pos = new BlockPos(x + dx, 0, z + dz);
                if (allowed.contains(getBiome(pos, null)) && random.nextInt(++hits) == 0) {
                    found = pos;
                }
            }
        }
        return found;
    }
}
