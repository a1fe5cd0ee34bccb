/*
 * Holds a single flag telling shipwreck placement whether the wreck is beached.
 */
package unnamed;

public class ShipwreckConfig implements FeatureConfig {

    public final boolean isBeached;

    public ShipwreckConfig(boolean beached) {
        isBeached = beached;
    }
}
