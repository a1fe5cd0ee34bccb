/*
 * Marker for the settings a feature is placed with.
 */
package unnamed;

public interface FeatureConfig {}
