/*
 * Stands in for the host's chunk generator: the seed, the settings, the biome provider, and the
 * starts and references it keeps for each structure.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

public class ChunkGenerator<C extends IFeatureConfig> {

    private final long seed;
    private final C settings;
    private final BiomeProvider biomeProvider;
    private final Map<Feature<?>, Long2ObjectMap<StructureStart>> starts = new HashMap<>();
    private final Map<Feature<?>, Long2ObjectMap<LongSet>> references = new HashMap<>();

    public ChunkGenerator(long seed, C settings, BiomeProvider biomeProvider) {
        this.seed = seed;
        this.settings = settings;
        this.biomeProvider = biomeProvider;
    }

    public long getSeed() {
        return seed;
    }

    public C getSettings() {
        return settings;
    }

    public BiomeProvider getBiomeProvider() {
        return biomeProvider;
    }

    public Long2ObjectMap<StructureStart> getStructureStarts(Feature<?> structure) {
        return starts.computeIfAbsent(structure, (s) -> new Long2ObjectOpenHashMap<>());
    }

    public Long2ObjectMap<LongSet> getStructureReferences(Feature<?> structure) {
        return references.computeIfAbsent(structure, (s) -> new Long2ObjectOpenHashMap<>());
    }

    public boolean hasStructure(Block biome, Feature<?> structure) {
        return biome.structures.containsKey(structure);
    }

    public FeatureConfig getStructureConfig(Block biome, Feature<?> structure) {
        return biome.structures.get(structure);
    }
}
