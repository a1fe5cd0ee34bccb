/*
 * Stands in for the host's block list, with the blocks the features place or read.
 */
package unnamed;

public class Blocks {

    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block OBSIDIAN = new Block("obsidian", true);
    public static final Block BEDROCK = new Block("bedrock", true);
    public static final Block DIRT = new Block("dirt", true);
    public static final Block GRASS_BLOCK = new Block("grass_block", true, BlockStateProperties.SNOWY);
    public static final Block FARMLAND = new Block("farmland", true);
    public static final Block SPRUCE_LOG = new Block("spruce_log", true);
    public static final Block SPRUCE_LEAVES = new Block("spruce_leaves", false);
    public static final Block IRON_BARS = new Block("iron_bars", false, FourWayBlock.NORTH, FourWayBlock.SOUTH, FourWayBlock.WEST, FourWayBlock.EAST);
    /**
     * Ice counts as an opaque cube here, which the host's translucent ice is not.
     */
    public static final Block ICE = new Block("ice", true);
    public static final Block SNOW = new Block("snow", false);
    public static final Block WATER = new Block("water", false);
    public static final Block CHORUS_FLOWER = new Block("chorus_flower", false);
}
