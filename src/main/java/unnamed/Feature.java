/*
 * Base of every feature: place tries to build it at a position and tells whether it did. The two
 * structures are kept as shared instances so biomes and the generator can name them.
 */
package unnamed;

import java.util.Random;

public abstract class Feature<C extends FeatureConfig> {

    public static final StrongholdFeature STRONGHOLD = new StrongholdFeature();
    public static final ShipwreckFeature SHIPWRECK = new ShipwreckFeature();

    public abstract boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos, C config);

    protected void setBlockState(WorldGenRegion world, BlockPos pos, BlockState state) {
        world.setBlockState(pos, state, 3);
    }
}
