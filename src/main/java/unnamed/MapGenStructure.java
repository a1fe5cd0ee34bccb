/*
 * Base for structures placed per chunk: subclasses decide which chunks hold a start and build it,
 * and this class caches, stores and generates those starts. Starts are cached by chunk key in the
 * generator's start map, with EMPTY_START standing for a chunk that holds none. Each valid start
 * is also saved in its chunk under getName. place walks every chunk within getRange, records which
 * starts touch the current chunk in both the reference map and the chunk, and generates the
 * overlapping starts. Lookups by position read those references back through getStartsInChunk.
 */
package unnamed;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class MapGenStructure<C extends FeatureConfig> extends Feature<C> {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared marker for chunks without a start. Callers compare it by identity, and its isValid is
     * false.
     */
    public static final StructureStart EMPTY_START = new StructureStart() {
        @Override
        public boolean isValid() {
            return false;
        }
    };

    @Override
    public boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random rand, BlockPos pos, C config) {
        if (!isEnabled(world)) {
            return false;
        } else {
            int range = getRange();
            // The shift floors negative coordinates, so x -1 is chunk -1 with origin -16.
            int chunkX = pos.getX() >> 4;
            int chunkZ = pos.getZ() >> 4;
            int originX = chunkX << 4;
            int originZ = chunkZ << 4;
            long chunkKey = ChunkPos.asLong(chunkX, chunkZ);
            boolean hasStart = false;

            // Scans a square of (2*range+1) by (2*range+1) chunks, so range 3 means 49 candidate
            // starts.
            for (int x = chunkX - range; x <= chunkX + range; ++x) {
                for (int z = chunkZ - range; z <= chunkZ + range; ++z) {
                    long startKey = ChunkPos.asLong(x, z);
                    // The cast needs callers to pass a SeededRandom, and any other Random throws
                    // ClassCastException.
                    final StructureStart start = getOrCreateStart(world, generator, (SeededRandom) rand, startKey);
                    // Only starts whose box overlaps this chunk's 16 by 16 columns are recorded
                    // and generated.
                    if (start != EMPTY_START && start.getBoundingBox().intersectsWith(originX, originZ, originX + 15, originZ + 15)) {
                        // Records that this chunk is touched by the start at startKey, both in the
                        // generator's map and in the chunk.
                        generator.getStructureReferences(this).computeIfAbsent(chunkKey, (l) -> new LongOpenHashSet()).add(startKey);
                        world.getChunkProvider().getChunk(chunkX, chunkZ, true).addStructureReference(getName(), startKey);
                        start.generateStructure(world, rand,
                                new MutableBoundingBox(originX, originZ, originX + 15, originZ + 15),
                                new ChunkPos(chunkX, chunkZ)
                        );
                        start.notifyPostProcessAt(new ChunkPos(chunkX, chunkZ));
                        hasStart = true;
                    }
                }
            }
            // True when at least one start touched this chunk.
            return hasStart;
        }
    }

    protected StructureStart getStructureAt(WorldGenRegion world, BlockPos pos) {
        // Returns the first valid start whose box and one of whose pieces contain pos. Gaps
        // between pieces give EMPTY_START.
        for(StructureStart start : getStartsInChunk(world, pos.getX() >> 4, pos.getZ() >> 4)) {
            if (start.isValid() && start.getBoundingBox().isVecInside(pos)) {

                for(StructurePiece piece : start.getComponents()) {
                    if (piece.getBoundingBox().isVecInside(pos)) {
                        return start;
                    }
                }
            }
        }

        return EMPTY_START;
    }

    public boolean isInStructure(WorldGenRegion world, BlockPos pos) {
        // Looser than getStructureAt because the start's overall box is enough, so gaps between
        // pieces still count.
        for(StructureStart start : getStartsInChunk(world, pos.getX() >> 4, pos.getZ() >> 4)) {
            if (start.isValid() && start.getBoundingBox().isVecInside(pos)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasStructureAt(WorldGenRegion world, BlockPos pos) {
        return getStructureAt(world, pos).isValid();
    }

    @Nullable
    public BlockPos findNearest(IWorldReader world, ChunkGenerator<? extends IFeatureConfig> generator, BlockPos pos, int radius, boolean checkExisting) {
        if (!generator.getBiomeProvider().supportsStructure(this)) {
            return null;
        } else {
            int chunkX = pos.getX() >> 4;
            int chunkZ = pos.getZ() >> 4;
            SeededRandom rand = new SeededRandom();

            // Search outward in square rings of chunks
            for(int r = 0; r <= radius; ++r) {
                x_loop:
                for(int x = -r; x <= r; ++x) {
                    // Only cells on the ring's edge are visited, so each chunk is checked once. At
                    // r 0 the single centre cell is checked and then the labelled break leaves the
                    // loop.
                    boolean xOnEdge = x == -r || x == r;

                    for(int z = -r; z <= r; ++z) {
                        boolean zOnEdge = z == -r || z == r;
                        if (xOnEdge || zOnEdge) {
                            ChunkPos chunk = offsetChunk(generator, rand, chunkX, chunkZ, x, z);
                            // Lookups can create and store new starts for chunks that have none
                            // cached yet.
                            final StructureStart start = getOrCreateStart(world, generator, rand, chunk.toLong());

                            if (start != EMPTY_START) {
                                // With checkExisting, a start is returned only while its ref count
                                // is below the maximum, and taking it increments that count. Full
                                // starts are passed over.
                                if (checkExisting && start.isRefCountBelowMax()) {
                                    start.incrementRefCount();
                                    return start.getPos();
                                }

                                if (!checkExisting) {
                                    // The first hit in ring order is returned, even if another
                                    // cell of the same ring is nearer in straight-line distance.
                                    return start.getPos();
                                }
                            }

                            if (r == 0) {
                                break x_loop;
                            }
                        }
                    }
                }
            }

            return null;
        }
    }

    /**
     * Resolves the starts referenced from a chunk. The reference set comes from the generator's
     * map, or else from the chunk. Each start comes from the start map, or else from the
     * referenced chunk's saved data, and both are cached. References with no start anywhere are
     * skipped.
     */
    private List<StructureStart> getStartsInChunk(WorldGenRegion world, int chunkX, int chunkZ) {
        List<StructureStart> list = Lists.newArrayList();
        Long2ObjectMap<StructureStart> map = world.getChunkProvider().getChunkGenerator().getStructureStarts(this);
        Long2ObjectMap<LongSet> referenceMap = world.getChunkProvider().getChunkGenerator().getStructureReferences(this);
        long key = ChunkPos.asLong(chunkX, chunkZ);
        LongSet set = referenceMap.get(key);
        if (set == null) {
            set = world.getChunkProvider().getChunk(chunkX, chunkZ, true).getStructureReferences(getName());
            referenceMap.put(key, set);
        }

        Iterator<Long> iterator = set.iterator();

        while(iterator.hasNext()) {
            Long ref = iterator.next();
            StructureStart start = map.get(ref);
            if (start != null) {
                list.add(start);
            } else {
                ChunkPos chunk = new ChunkPos(ref);
                StructureHolder holder = world.getChunkProvider().getChunk(chunk.x, chunk.z, true);
                start = holder.getStructureStart(getName());
                if (start != null) {
                    map.put(ref, start);
                    list.add(start);
                }
            }
        }

        return list;
    }

    /**
     * Looks up a chunk's start in the cache first, then in the chunk when getChunk with false
     * returns one. Only after that does it ask isFeatureChunk and createStart.
     */
    private StructureStart getOrCreateStart(IWorldReader world, ChunkGenerator<? extends IFeatureConfig> generator, SeededRandom rand, long key) {
        if (!generator.getBiomeProvider().supportsStructure(this)) {
            return EMPTY_START;
        } else {
            Long2ObjectMap<StructureStart> map = generator.getStructureStarts(this);
            StructureStart start = map.get(key);
            if (start != null) return start;

            ChunkPos chunk = new ChunkPos(key);
            StructureHolder holder = world.getChunkProvider().getChunk(chunk.x, chunk.z, false);
            if (holder != null) {
                start = holder.getStructureStart(getName());
                if (start != null) {
                    map.put(key, start);
                    return start;
                }
            }

            if (isFeatureChunk(generator, rand, chunk.x, chunk.z)) {
                StructureStart created = createStart((WorldGenRegion) world, generator, rand, chunk.x, chunk.z);
                // A start that is created but not valid is treated as no start.
                start = created.isValid() ? created : EMPTY_START;
            } else {
                start = EMPTY_START;
            }

            // Only valid starts are saved into the chunk, but both valid starts and EMPTY_START
            // are cached, so isFeatureChunk is not rerun for a cached key.
            if (start.isValid()) {
                world.getChunkProvider().getChunk(chunk.x, chunk.z, true).putStructureStart(getName(), start);
            }

            map.put(key, start);
            return start;
        }
    }

    /**
     * Hook for findNearest that by default returns the plain offset from the search centre.
     */
    protected ChunkPos offsetChunk(ChunkGenerator<?> generator, Random rand, int chunkX, int chunkZ, int x, int z) {
        return new ChunkPos(chunkX + x, chunkZ + z);
    }

    /**
     * Decides whether a chunk holds a start, and createStart is only called when it returns true.
     */
    protected abstract boolean isFeatureChunk(ChunkGenerator<?> generator, Random random, int chunkX, int chunkZ);

    protected abstract boolean isEnabled(WorldGenRegion world);

    protected abstract StructureStart createStart(WorldGenRegion world, ChunkGenerator<?> generator, SeededRandom rand, int chunkX, int chunkZ);

    /**
     * Key for the start and the references saved in each chunk.
     */
    protected abstract String getName();

    /**
     * Radius in chunks that place scans around each chunk.
     */
    public abstract int getRange();
}
