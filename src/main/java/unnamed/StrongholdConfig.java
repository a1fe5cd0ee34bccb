/*
 * Empty configuration, because stronghold placement reads no settings from it.
 */
package unnamed;

public class StrongholdConfig implements FeatureConfig {}
