/*
 * Stands in for the host's biomes: each is a Block that is cold or not and allows some structures.
 */
package unnamed;

import java.util.Map;

public class Biomes {

    public static final Block PLAINS = new Block("plains", false, Map.of(Feature.STRONGHOLD, new StrongholdConfig()));
    public static final Block OCEAN = new Block("ocean", false, Map.of(Feature.STRONGHOLD, new StrongholdConfig(), Feature.SHIPWRECK, new ShipwreckConfig(false)));
    public static final Block BEACH = new Block("beach", false, Map.of(Feature.SHIPWRECK, new ShipwreckConfig(true)));
    public static final Block SNOWY_TUNDRA = new Block("snowy_tundra", true, Map.of(Feature.STRONGHOLD, new StrongholdConfig()));
}
