/*
 * Places strongholds at a fixed set of chunk positions laid out on rings around the origin. The
 * positions are computed once per seed and cached in knownStructures. isFeatureChunk and
 * findNearest both fill the cache on first use and clear it when the seed changes, so either one
 * can run first. createStart rebuilds a layout with new seeds until it has a portal room.
 */
package unnamed;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public class StrongholdFeature extends MapGenStructure<StrongholdConfig> {

    /**
     * Set once computePositions has filled knownStructures for the current seed.
     */
    private boolean ranBiomeCheck;
    private ChunkPos[] knownStructures;
    private long seed;

    @Override
    protected boolean isFeatureChunk(ChunkGenerator<?> generator, Random r, int x, int z) {
        // A changed seed drops the cache so the positions are recomputed.
        if (seed != generator.getSeed()) {
            reset();
        }
        if (!ranBiomeCheck) {
            computePositions(generator);
            ranBiomeCheck = true;
        }
        // Linear scan over the count cached chunks.
        for (ChunkPos pos : knownStructures) {
            if (x == pos.x && z == pos.z) {
                return true;
            }
        }
        return false;
    }

    private void reset() {
        ranBiomeCheck = false;
        knownStructures = null;
    }

    @Override
    protected boolean isEnabled(WorldGenRegion world) {
        return world.getWorldInfo().isMapFeaturesEnabled();
    }

    @Override
    protected StructureStart createStart(WorldGenRegion world, ChunkGenerator<?> generator, SeededRandom random, int chunkX, int chunkZ) {
        // Samples the biome at block (chunkX*16+9, 0, chunkZ*16+9), with plains as the fallback.
        Block biome = generator.getBiomeProvider().getBiome(new BlockPos((chunkX << 4) + 9, 0, (chunkZ << 4) + 9), Biomes.PLAINS);
        // Each try passes the next attempt value to StrongholdStart, starting at 0. Tries continue
        // until the first piece has a portal room.
        int attempt = 0;
        StrongholdStart strongholdStart;
        // Retry with a new seed offset until the layout contains a portal room
        for (strongholdStart = new StrongholdStart(world, random, chunkX, chunkZ, biome, attempt++); strongholdStart.getComponents().isEmpty() || ((StrongholdPieces.Start)strongholdStart.getComponents().get(0)).portalRoom == null; strongholdStart = new StrongholdStart(world, random, chunkX, chunkZ, biome, attempt++)) {}
        return strongholdStart;
    }

    public static class StrongholdStart extends StructureStart {

        public StrongholdStart() {}

        public StrongholdStart(WorldGenRegion world, SeededRandom random, int chunkX, int chunkZ, Block biome, int attempt) {
            super(chunkX, chunkZ, biome, random, world.getSeed() + attempt);
            StrongholdPieces.prepareStructurePieces();
            // The start piece sits two blocks in from the chunk's minimum corner.
            StrongholdPieces.Start start = new StrongholdPieces.Start(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
            pieces.add(start);
            start.buildComponent(start, pieces, random);
            List<StructurePiece> list = start.pendingChildren;

            // Pending children are built in random order. The loop runs until this list is empty,
            // so anything added to it in the meantime is built too.
            while(!list.isEmpty()) {
                int i = random.nextInt(list.size());
                StructurePiece piece = list.remove(i);
                piece.buildComponent(start, pieces, random);
            }

            // The bounding box is recomputed after every piece is built and before
            // markAvailableHeight.
            recalculateBoundingBox(world);
            markAvailableHeight(world, random, 10);
        }
    }

    @Override
    protected String getName() {
        return "Stronghold";
    }

    @Override
    public int getRange() {
        // With range 8, each placement checks a 17 by 17 block of 289 chunks.
        return 8;
    }

    /**
     * Ignores radius and checkExisting. It returns the block at (x*16+8, 32, z*16+8) of the cached
     * chunk closest to pos by squared distance. Ties keep the earlier entry, and an empty cache
     * gives null.
     */
    @Nullable
    @Override
    public BlockPos findNearest(IWorldReader world, ChunkGenerator<? extends IFeatureConfig> generator, BlockPos pos, int radius, boolean checkExisting) {
        if (!generator.getBiomeProvider().supportsStructure(this)) {
            return null;
        } else {
            if (this.seed != world.getSeed()) {
                reset();
            }
            if (!ranBiomeCheck) {
                computePositions(generator);
                ranBiomeCheck = true;
            }
            BlockPos closest = null;
            BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos(0, 0, 0);
            double mindist = Double.MAX_VALUE;

            for (ChunkPos chunk : knownStructures) {
                mutable.setPos((chunk.x << 4) + 8, 32, (chunk.z << 4) + 8);
                double distance = mutable.distanceSqTo(pos);
                if (closest == null) {
                    closest = new BlockPos(mutable);
                    mindist = distance;
                } else if (distance < mindist) {
                    closest = new BlockPos(mutable);
                    mindist = distance;
                }
            }

            return closest;
        }
    }

    /**
     * Fills knownStructures with count chunk positions: first the starts already generated, then
     * ring positions for the slots that remain.
     */
    private void computePositions(ChunkGenerator<?> generator) {
        seed = generator.getSeed();
        List<Block> validBiomes = Lists.newArrayList();

        // These are the biomes that allow strongholds, and they are used to steer each ring
        // position.
        for (Block block : Registry.BIOME) {
            if (block != null && generator.hasStructure(block, Feature.STRONGHOLD)) {
                validBiomes.add(block);
            }
        }

        int distance = generator.getSettings().getStrongholdDistance();
        int count = generator.getSettings().getStrongholdCount();
        int spread = generator.getSettings().getStrongholdSpread();
        knownStructures = new ChunkPos[count];
        int found = 0;
        Long2ObjectMap<StructureStart> structures = generator.getStructureStarts(this);
        // Holds the map's lock while copying, and copies at most count entries.
        synchronized (structures) {
            for (StructureStart start : structures.values()) {
                if (found < knownStructures.length) {
                    knownStructures[found++] = new ChunkPos(start.getChunkPosX(), start.getChunkPosZ());
                }
            }
        }
        // Seeded from the world seed, so the same seed always gives the same layout.
        Random r = new Random();
        r.setSeed(generator.getSeed());
        double angle = r.nextDouble() * Math.PI * 2.0D;
        int placedInRing = 0;
        int ring = 0;
        int size = structures.size();
        // Remaining positions are spread over rings around the origin
        if (size < knownStructures.length) {
            for (int i = 0; i < knownStructures.length; ++i) {
                // Ring n sits about (4+6n)*distance chunks out, jittered by up to 1.25*distance
                // either way. Distance 32 gives 88 to 168 chunks for ring 0.
                double jitteredDistance = (4 * distance + distance * ring * 6) + (r.nextDouble() - 0.5D) * (distance * 2.5D);
                int x = (int) Math.round(Math.cos(angle) * jitteredDistance);
                int z = (int) Math.round(Math.sin(angle) * jitteredDistance);
                // Searches near the ring point, in block coordinates, for a valid biome. A hit
                // moves the position to that block's chunk, and a miss keeps the ring point.
                BlockPos pos = generator.getBiomeProvider().findBiomePosition((x << 4) + 8, (z << 4) + 8, 112, validBiomes, r);
                if (pos != null) {
                    x = pos.getX() >> 4;
                    z = pos.getZ() >> 4;
                }
                // Slots below size already hold existing starts, but every index still draws from
                // r, so later ring positions do not shift with how many slots were prefilled.
                if (i >= size) {
                    knownStructures[i] = new ChunkPos(x, z);
                }
                angle += (Math.PI * 2D) / spread;
                ++placedInRing;
                if (placedInRing == spread) {
                    ++ring;
                    placedInRing = 0;
                    // Each new ring holds more strongholds: spread 3 grows to 6, then 10, then 15,
                    // capped by the slots left.
                    spread += 2 * spread / (ring + 1);
                    spread = Math.min(spread, knownStructures.length - i);
                    // Adds a random extra turn before the next ring starts.
                    angle += r.nextDouble() * Math.PI * 2.0D;
                }
            }
        }
    }
}
