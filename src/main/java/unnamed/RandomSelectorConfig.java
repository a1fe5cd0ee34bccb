/*
 * Pairs features with configs by index, and both arrays are kept by reference rather than copied.
 */
package unnamed;

public class RandomSelectorConfig implements FeatureConfig {

    public final Feature<?>[] features;
    public final FeatureConfig[] configs;

    public RandomSelectorConfig(Feature<?>[] features, FeatureConfig[] configs) {
        this.features = features;
        this.configs = configs;
    }
}
