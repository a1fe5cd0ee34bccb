/*
 * Tests of the two structures: placement, lookups and the nearest search.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class StructureTest {

    /**
     * The tests count cells as 4 by 4 chunks (x / 4 at 300), which fits a distance of 4. With a
     * separation of 1, isFeatureChunk draws each start offset from nextInt(3), so a start sits 0
     * to 2 chunks into its cell.
     */
    private static ChunkGenerator<IFeatureConfig> generator(long seed, List<Block> biomes) {
        IFeatureConfig settings = new IFeatureConfig();
        settings.shipwreckDistance = 4;
        settings.shipwreckSeparation = 1;
        return new ChunkGenerator<>(seed, settings, new BiomeProvider(seed, biomes));
    }

    /**
     * Both bounds are inclusive, so 0 to 7 places 8 × 8 = 64 chunks. Each chunk gets its own
     * SeededRandom and a null config.
     */
    private static void placeAll(MapGenStructure<?> structure, WorldGenRegion world, ChunkGenerator<?> generator, int from, int to) {
        for (int x = from; x <= to; x++) {
            for (int z = from; z <= to; z++) {
                structure.place(world, generator, new SeededRandom(), new BlockPos(x << 4, 0, z << 4), null);
            }
        }
    }

    @Test
    public void shipwreckPlacesOneStartPerCellAndWritesItsPieces() {
        ChunkGenerator<IFeatureConfig> generator = generator(5, List.of(Biomes.OCEAN));
        WorldGenRegion world = new WorldGenRegion(generator);
        placeAll(Feature.SHIPWRECK, world, generator, 0, 7);
        int[] perCell = new int[4];
        // The generator keeps starts per structure across calls, so starts outside the placed area
        // may show up here. The range test skips those.
        for (StructureStart start : generator.getStructureStarts(Feature.SHIPWRECK).values()) {
            int x = start.getChunkPosX();
            int z = start.getChunkPosZ();
            if (start.isValid() && x >= 0 && x < 8 && z >= 0 && z < 8) {
                // The cell index is x / 4 * 2 + z / 4. For chunk (5, 2) that gives 1 * 2 + 0 = 2.
                perCell[x / 4 * 2 + z / 4]++;
                MutableBoundingBox box = start.getBoundingBox();
                // Each wreck's box bottom must be at y 90 with a spruce log at its min corner. The
                // chunk holding the start must carry a reference under that chunk's own key.
                assertEquals(90, box.minY);
                assertEquals(Blocks.SPRUCE_LOG.getDefaultState(), world.getBlockState(new BlockPos(box.minX, box.minY, box.minZ)));
                long key = ChunkPos.asLong(x, z);
                assertTrue(world.getChunkProvider().getChunk(x, z, false).getStructureReferences("Shipwreck").contains(key));
            }
        }
        assertArrayEquals(new int[] {1, 1, 1, 1}, perCell);
    }

    @Test
    public void shipwreckChunksOnlyWhereTheBiomeHasIt() {
        // Plains and ocean alternate by seed over 64 block squares, and only ocean allows the
        // shipwreck. The test requires at most one start per cell and at least one cell left
        // empty.
        ChunkGenerator<IFeatureConfig> generator = generator(7, List.of(Biomes.PLAINS, Biomes.OCEAN));
        int empty = 0;
        for (int cellX = 0; cellX < 8; cellX++) {
            for (int cellZ = 0; cellZ < 8; cellZ++) {
                int found = 0;
                for (int x = cellX * 4; x < cellX * 4 + 4; x++) {
                    for (int z = cellZ * 4; z < cellZ * 4 + 4; z++) {
                        if (Feature.SHIPWRECK.isFeatureChunk(generator, new SeededRandom(), x, z)) {
                            found++;
                            // This is the same sample point StructureFeature.isFeatureChunk uses:
                            // block 9, 9 inside the chunk.
                            assertSame(Biomes.OCEAN, generator.getBiomeProvider().getBiome(new BlockPos((x << 4) + 9, 0, (z << 4) + 9), null));
                        }
                    }
                }
                assertTrue(found <= 1);
                // For each cell, 1 - found adds 1 when no start chunk was found and 0 when one
                // was.
                empty += 1 - found;
            }
        }
        assertTrue(empty > 0);
    }

    @Test
    public void lookupsAreTrueInsideAPlacedStartOnly() {
        ChunkGenerator<IFeatureConfig> generator = generator(5, List.of(Biomes.OCEAN));
        WorldGenRegion world = new WorldGenRegion(generator);
        placeAll(Feature.SHIPWRECK, world, generator, 0, 3);
        StructureStart start = generator.getStructureStarts(Feature.SHIPWRECK).values().stream()
                .filter((s) -> s.isValid() && s.getChunkPosX() >= 0 && s.getChunkPosX() < 4 && s.getChunkPosZ() >= 0 && s.getChunkPosZ() < 4).findFirst().get();
        MutableBoundingBox box = start.getBoundingBox();
        // The box's min corner must count as inside the structure for both lookups. One block
        // below it must count as outside for both.
        BlockPos inside = new BlockPos(box.minX, box.minY, box.minZ);
        assertTrue(Feature.SHIPWRECK.isInStructure(world, inside));
        assertTrue(Feature.SHIPWRECK.hasStructureAt(world, inside));
        assertFalse(Feature.SHIPWRECK.isInStructure(world, inside.down()));
        assertFalse(Feature.SHIPWRECK.hasStructureAt(world, inside.down()));
    }

    @Test
    public void findNearestTakesEachStartOnceWhenCheckingExisting() {
        ChunkGenerator<IFeatureConfig> generator = generator(5, List.of(Biomes.OCEAN));
        WorldGenRegion world = new WorldGenRegion(generator);
        BlockPos origin = new BlockPos(0, 64, 0);
        // With the flag false, repeated calls must give the same position. The first call with the
        // flag true must also give it, and the second call with the flag true must give a
        // different one.
        BlockPos first = Feature.SHIPWRECK.findNearest(world, generator, origin, 10, false);
        assertNotNull(first);
        assertEquals(first, Feature.SHIPWRECK.findNearest(world, generator, origin, 10, false));
        assertEquals(first, Feature.SHIPWRECK.findNearest(world, generator, origin, 10, true));
        BlockPos next = Feature.SHIPWRECK.findNearest(world, generator, origin, 10, true);
        assertNotNull(next);
        assertNotEquals(first, next);
        // Plains has no shipwreck, so nothing is found within range 10 and the result must be
        // null.
        ChunkGenerator<IFeatureConfig> plains = generator(5, List.of(Biomes.PLAINS));
        assertNull(Feature.SHIPWRECK.findNearest(new WorldGenRegion(plains), plains, origin, 10, false));
    }

    @Test
    public void mapFeaturesOffPlacesNothing() {
        ChunkGenerator<IFeatureConfig> generator = generator(5, List.of(Biomes.OCEAN));
        WorldGenRegion world = new WorldGenRegion(generator);
        // With map features off, findNearest still yields a position. place must return false
        // there and write no block, since StructureFeature.isEnabled reads this flag.
        world.getWorldInfo().setMapFeaturesEnabled(false);
        BlockPos wreck = Feature.SHIPWRECK.findNearest(world, generator, new BlockPos(0, 64, 0), 10, false);
        assertFalse(Feature.SHIPWRECK.place(world, generator, new SeededRandom(), wreck, null));
        assertTrue(world.blocks.isEmpty());
    }

    @Test
    public void strongholdPlacedOnlyInRingChunksWithAPortalRoom() {
        // The biome list is the whole registry. The chunk at the origin must be refused and the
        // nearest found chunk accepted. The start stored under that chunk's key must have a portal
        // room in its first piece.
        ChunkGenerator<IFeatureConfig> generator = new ChunkGenerator<>(21, new IFeatureConfig(), new BiomeProvider(21, Registry.BIOME));
        WorldGenRegion world = new WorldGenRegion(generator);
        BlockPos nearest = Feature.STRONGHOLD.findNearest(world, generator, new BlockPos(0, 64, 0), 0, false);
        assertFalse(Feature.STRONGHOLD.place(world, generator, new SeededRandom(), new BlockPos(0, 0, 0), null));
        assertTrue(Feature.STRONGHOLD.place(world, generator, new SeededRandom(), nearest, null));
        StructureStart start = generator.getStructureStarts(Feature.STRONGHOLD).get(ChunkPos.asLong(nearest.getX() >> 4, nearest.getZ() >> 4));
        assertNotNull(((StrongholdPieces.Start) start.getComponents().get(0)).portalRoom);
    }

    @Test
    public void strongholdNearestFollowsTheSeed() {
        BlockPos origin = new BlockPos(0, 64, 0);
        BlockPos[] nearest = new BlockPos[3];
        // Seed 31 is used twice and seed 32 once. The same seed must give the same position and
        // the other seed a different one. Each result must sit at block 8 inside its chunk and at
        // y 32.
        long[] seeds = {31, 32, 31};
        for (int i = 0; i < 3; i++) {
            ChunkGenerator<IFeatureConfig> generator = new ChunkGenerator<>(seeds[i], new IFeatureConfig(), new BiomeProvider(seeds[i], Registry.BIOME));
            nearest[i] = Feature.STRONGHOLD.findNearest(new WorldGenRegion(generator), generator, origin, 0, false);
        }
        assertEquals(8, nearest[0].getX() & 15);
        assertEquals(32, nearest[0].getY());
        assertEquals(nearest[0], nearest[2]);
        assertNotEquals(nearest[0], nearest[1]);
    }
}
