/*
 * Stands in for the host's generator settings: stronghold ring distance, count and spread, and the
 * shipwreck grid spacing and separation, in chunks.
 */
package unnamed;

public class IFeatureConfig {

    int strongholdDistance = 32;
    int strongholdCount = 128;
    int strongholdSpread = 3;
    int shipwreckDistance = 24;
    int shipwreckSeparation = 4;

    public int getStrongholdDistance() {
        return strongholdDistance;
    }

    public int getStrongholdCount() {
        return strongholdCount;
    }

    public int getStrongholdSpread() {
        return strongholdSpread;
    }

    public int getShipwreckDistance() {
        return shipwreckDistance;
    }

    public int getShipwreckSeparation() {
        return shipwreckSeparation;
    }
}
