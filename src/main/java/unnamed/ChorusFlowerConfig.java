/*
 * Carries the block state provider that the chorus flower feature places and schedules.
 */
package unnamed;

public class ChorusFlowerConfig implements FeatureConfig {

    public final BlockStateProvider blockProvider;

    public ChorusFlowerConfig(BlockStateProvider blockProvider) {
        this.blockProvider = blockProvider;
    }
}
