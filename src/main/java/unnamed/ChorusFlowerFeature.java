/*
 * Places the provider's block into a rock pocket. It needs rock above and below, air or rock at
 * the position, and exactly three rock and one air among the four horizontal neighbours.
 */
package unnamed;

import java.util.Random;

public class ChorusFlowerFeature extends Feature<ChorusFlowerConfig> {

    @Override
    public boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos, ChorusFlowerConfig config) {
        if (!Material.isRock(world.getBlockState(pos.up()).getMaterial())) {
            return false;
        }
        if (!Material.isRock(world.getBlockState(pos.down()).getMaterial())) {
            return false;
        }
        BlockState state = world.getBlockState(pos);
        // Rock at pos passes this check and is replaced if the later neighbour test holds.
        if (!state.isAir() && !Material.isRock(state.getMaterial())) {
            return false;
        }
        int placed = 0;
        int solidCount = 0;
        if (Material.isRock(world.getBlockState(pos.west()).getMaterial())) solidCount++;
        if (Material.isRock(world.getBlockState(pos.east()).getMaterial())) solidCount++;
        if (Material.isRock(world.getBlockState(pos.north()).getMaterial())) solidCount++;
        if (Material.isRock(world.getBlockState(pos.south()).getMaterial())) solidCount++;
        int airCount = 0;
        if (world.isAirBlock(pos.west())) airCount++;
        if (world.isAirBlock(pos.east())) airCount++;
        if (world.isAirBlock(pos.north())) airCount++;
        if (world.isAirBlock(pos.south())) airCount++;
        // Three rock plus one air accounts for all four sides, so any other kind of neighbour
        // makes this fail.
        if (solidCount == 3 && airCount == 1) {
            world.setBlockState(pos, config.blockProvider.getDefaultState().toBlockState(), 2);
            // Schedules a tick at the placed position for the provider with delay 0.
            world.getPendingTicks().scheduleTick(pos, config.blockProvider, 0);
            placed++;
        }
        // placed never goes above 1, so this is true only when the block was set.
        return placed > 0;
    }
}
