/*
 * Places one feature chosen uniformly from the config and passes it the config at the same index.
 */
package unnamed;

import java.util.Random;

public class RandomSelectorFeature extends Feature<RandomSelectorConfig> {

    @Override
    public boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos, RandomSelectorConfig config) {
        // An empty features array makes nextInt throw, and configs must be at least as long as
        // features.
        int i = random.nextInt(config.features.length);
        return placeFeature(config.features[i], config.configs[i], world, generator, random, pos);
    }

    <FC extends FeatureConfig> boolean placeFeature(Feature<FC> feature, FeatureConfig featureConfig, WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos) {
        // The cast is unchecked, so a config of the wrong type fails only where the feature uses
        // it.
        return feature.place(world, generator, random, pos, (FC)featureConfig);
    }
}
