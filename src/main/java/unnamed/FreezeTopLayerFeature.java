/*
 * Walks a 16 by 16 square of columns. In each column it turns freezable water just under the top
 * into ice and lays snow on top where the biome allows it. It always returns true.
 */
package unnamed;

import java.util.Random;

public class FreezeTopLayerFeature extends Feature<NoFeatureConfig> {

    @Override
    public boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos, NoFeatureConfig config) {
        BlockPos.MutableBlockPos topBlock = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos below = new BlockPos.MutableBlockPos();

        for(int i = 0; i < 16; ++i) {
            for(int j = 0; j < 16; ++j) {
                // Offsets run from 0 to 15 from pos in x and z, so pos is the square's minimum
                // corner.
                int x = pos.getX() + i;
                int z = pos.getZ() + j;
                int y = world.getHeight(Heightmap.Type.MOTION_BLOCKING, x, z);
                topBlock.setPos(x, y, z);
                below.setFrom(topBlock).move(Direction.DOWN, 1);
                // The biome at the top position answers both the freeze test and the snow test.
                Block biome = world.getBiome(topBlock);
                if (biome.doesWaterFreeze(world, below, false)) {
                    world.setBlockState(below, Blocks.ICE.getDefaultState(), 2);
                }

                if (biome.doesSnowGenerate(world, topBlock)) {
                    world.setBlockState(topBlock, Blocks.SNOW.getDefaultState(), 2);
                    // This is read after the ice step, so it reflects any ice just placed at this
                    // position.
                    BlockState belowBlock = world.getBlockState(below);
                    if (belowBlock.has(BlockStateProperties.SNOWY)) {
                        world.setBlockState(below, belowBlock.with(BlockStateProperties.SNOWY, true), 2);
                    }
                }
            }
        }

        return true;
    }
}
