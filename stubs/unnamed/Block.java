/*
 * Stands in for the host's blocks, and for its biomes, which the code types as Block too. A block
 * has a name, whether it is an opaque cube and its true/false properties; a biome has whether it
 * is cold and the structures it allows with their configs.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Block implements Material, BlockStateProvider {

    final String name;
    final boolean opaque;
    final List<String> properties;
    final boolean cold;
    final Map<Feature<?>, FeatureConfig> structures;

    public Block(String name, boolean opaque, String... properties) {
        this.name = name;
        this.opaque = opaque;
        this.properties = Arrays.asList(properties);
        this.cold = false;
        this.structures = Map.of();
    }

    public Block(String name, boolean cold, Map<Feature<?>, FeatureConfig> structures) {
        this.name = name;
        this.opaque = false;
        this.properties = List.of();
        this.cold = cold;
        this.structures = structures;
    }

    @Override
    public BlockState getDefaultState() {
        return new BlockState(this);
    }

    /** Water under the top freezes in a cold biome. */
    public boolean doesWaterFreeze(WorldGenRegion world, BlockPos pos, boolean mustBeAtEdge) {
        return cold && world.getBlockState(pos).getMaterial() == Blocks.WATER;
    }

    /** Snow settles in a cold biome on air that stands on an opaque block. */
    public boolean doesSnowGenerate(WorldGenRegion world, BlockPos pos) {
        BlockPos below = pos.down();
        return cold && world.isAirBlock(pos) && world.getBlockState(below).isOpaqueCube(world, below);
    }

    @Override
    public String toString() {
        return name;
    }
}
