/*
 * Stands in for the host's registries: all biomes there are.
 */
package unnamed;

import java.util.List;

public class Registry {

    public static final List<Block> BIOME = List.of(Biomes.PLAINS, Biomes.OCEAN, Biomes.BEACH, Biomes.SNOWY_TUNDRA);
}
