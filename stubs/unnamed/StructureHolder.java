/*
 * Stands in for the host's chunk, as far as structures go: the starts saved in it and the starts
 * that reach into it, both by structure name.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

public class StructureHolder {

    private final Map<String, StructureStart> starts = new HashMap<>();
    private final Map<String, LongSet> references = new HashMap<>();

    public StructureStart getStructureStart(String name) {
        return starts.get(name);
    }

    public void putStructureStart(String name, StructureStart start) {
        starts.put(name, start);
    }

    public LongSet getStructureReferences(String name) {
        return references.computeIfAbsent(name, (n) -> new LongOpenHashSet());
    }

    public void addStructureReference(String name, long key) {
        getStructureReferences(name).add(key);
    }
}
