/*
 * Empty configuration for features that read no settings.
 */
package unnamed;

public class NoFeatureConfig implements FeatureConfig {}
