/*
 * Places the configured state at a position only when the blocks below it, at it and above it each
 * appear in their allowed lists.
 */
package unnamed;

import java.util.Random;

public class SurroundedBlockFeature extends Feature<SurroundedBlockConfig> {

    @Override
    public boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos, SurroundedBlockConfig config) {
        // The checks run below, here, then above, and the first miss returns false without
        // changing the world.
        if (!config.validBelow.contains(world.getBlockState(pos.down()))) {
            return false;
        }
        if (!config.validHere.contains(world.getBlockState(pos))) {
            return false;
        }
        if (!config.validAbove.contains(world.getBlockState(pos.up()))) {
            return false;
        }
        world.setBlockState(pos, config.state, 2);
        return true;
    }
}
