/*
 * Stands in for the host's chunk provider: it hands out the chunks by position, making them on
 * request.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

public class ChunkProvider {

    private final ChunkGenerator<?> generator;
    private final Long2ObjectMap<StructureHolder> chunks = new Long2ObjectOpenHashMap<>();

    public ChunkProvider(ChunkGenerator<?> generator) {
        this.generator = generator;
    }

    /** The chunk at x, z; one that does not exist yet is made when create is true, else null. */
    public StructureHolder getChunk(int x, int z, boolean create) {
        long key = ChunkPos.asLong(x, z);
        StructureHolder chunk = chunks.get(key);
        if (chunk == null && create) {
            chunk = new StructureHolder();
            chunks.put(key, chunk);
        }
        return chunk;
    }

    public ChunkGenerator<?> getChunkGenerator() {
        return generator;
    }
}
