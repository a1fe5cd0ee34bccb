/*
 * Tests of the six block features, each on a small scene.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

/**
 * JUnit builds a new instance for each test, so every test starts from an empty region. The region
 * runs on a generator whose only biome is the cold snowy tundra.
 */
public class BlockFeatureTest {

    private static final BlockState STONE = Blocks.STONE.getDefaultState();
    private static final BlockState AIR = Blocks.AIR.getDefaultState();
    private static final BlockPos POS = new BlockPos(0, 70, 0);

    /**
     * With a one-entry biome list, BiomeProvider.getBiome returns the tundra at every position.
     * Because the tundra is cold, the freeze test can produce ice and snow on this world.
     */
    private final ChunkGenerator<IFeatureConfig> generator = new ChunkGenerator<>(1, new IFeatureConfig(), new BiomeProvider(1, List.of(Biomes.SNOWY_TUNDRA)));
    private final WorldGenRegion world = new WorldGenRegion(generator);

    /**
     * Writes straight into the region with flag 2, the same flag setDirtAt uses when notify is
     * off. The tests only read the block map back, so the flag does not matter to them.
     */
    private void set(BlockState state, BlockPos... positions) {
        for (BlockPos pos : positions) {
            world.setBlockState(pos, state, 2);
        }
    }

    /**
     * Counts the region's stored states by block alone, so a snowy grass and a plain grass count
     * the same. In the BlockState stub, getMaterial returns the block itself.
     */
    private long count(Block block) {
        return world.blocks.values().stream().filter((state) -> state.getMaterial() == block).count();
    }

    @Test
    public void chorusFlowerOnlyInARockPocket() {
        set(STONE, POS.up(), POS.down(), POS.west(), POS.east(), POS.north());
        ChorusFlowerConfig config = new ChorusFlowerConfig(Blocks.CHORUS_FLOWER);
        assertTrue(new ChorusFlowerFeature().place(world, generator, new Random(), POS, config));
        assertEquals(Blocks.CHORUS_FLOWER.getDefaultState(), world.getBlockState(POS));
        assertEquals(List.of(new WorldGenRegion.Tick(POS, Blocks.CHORUS_FLOWER, 0)), world.getPendingTicks().ticks);

        // All six neighbours are stone here. The feature must return false, and the copy taken at
        // 157 proves it wrote nothing.
        BlockPos closed = new BlockPos(10, 70, 0);
        set(STONE, closed.up(), closed.down(), closed.west(), closed.east(), closed.north(), closed.south());
        Map<BlockPos, BlockState> before = new HashMap<>(world.blocks);
        assertFalse(new ChorusFlowerFeature().place(world, generator, new Random(), closed, config));
        assertEquals(before, world.blocks);
    }

    @Test
    public void surroundedBlockNeedsEachNeighbourAllowed() {
        SurroundedBlockConfig config = new SurroundedBlockConfig(Blocks.ICE.getDefaultState(), new BlockState[] {STONE}, new BlockState[] {AIR}, new BlockState[] {AIR});
        // Nothing stands under POS yet, so place must fail without writing. After stone is set
        // below, the same config places ice.
        assertFalse(new SurroundedBlockFeature().place(world, generator, new Random(), POS, config));
        assertTrue(world.blocks.isEmpty());
        set(STONE, POS.down());
        assertTrue(new SurroundedBlockFeature().place(world, generator, new Random(), POS, config));
        assertEquals(Blocks.ICE.getDefaultState(), world.getBlockState(POS));
    }

    @Test
    public void randomSelectorPlacesThePickedFeatureWithItsConfig() {
        set(STONE, POS.down());
        BlockState[] below = {STONE};
        BlockState[] here = {AIR};
        FeatureConfig[] configs = {new SurroundedBlockConfig(Blocks.ICE.getDefaultState(), below, here, here), new SurroundedBlockConfig(Blocks.OBSIDIAN.getDefaultState(), below, here, here)};
        RandomSelectorConfig config = new RandomSelectorConfig(new Feature<?>[] {new SurroundedBlockFeature(), new SurroundedBlockFeature()}, configs);
        // Seed 3 is replayed on a fresh Random to learn which index the selector will take. The
        // assert holds when the selector's first draw is nextInt over the two features, and the
        // entry's config then decides the block placed.
        int picked = new Random(3).nextInt(2);
        assertTrue(new RandomSelectorFeature().place(world, generator, new Random(3), POS, config));
        assertEquals(((SurroundedBlockConfig) configs[picked]).state, world.getBlockState(POS));
    }

    @Test
    public void freezeTopLayerFreezesAndSnowsOnlyWhenCold() {
        // Grass fills x 0 to 7 and water fills x 8 to 15, all at y 64. Together they cover one 16
        // by 16 column area.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                set((x < 8 ? Blocks.GRASS_BLOCK : Blocks.WATER).getDefaultState(), new BlockPos(x, 64, z));
            }
        }
        Map<BlockPos, BlockState> before = new HashMap<>(world.blocks);
        // Plains is not cold, so doesWaterFreeze and doesSnowGenerate in the Block stub are false
        // everywhere. place must still return true and leave the copied map unchanged.
        ChunkGenerator<IFeatureConfig> warm = new ChunkGenerator<>(1, new IFeatureConfig(), new BiomeProvider(1, List.of(Biomes.PLAINS)));
        WorldGenRegion warmWorld = new WorldGenRegion(warm);
        warmWorld.blocks.putAll(before);
        assertTrue(new FreezeTopLayerFeature().place(warmWorld, warm, new Random(), new BlockPos(0, 0, 0), new NoFeatureConfig()));
        assertEquals(before, warmWorld.blocks);

        // In the tundra the water turns to ice and the grass gets snowy set to true. There are 128
        // grass and 128 ice tops, and the Blocks stub marks both opaque. Each top gets one snow
        // block, so the count is 128 + 128 = 256.
        assertTrue(new FreezeTopLayerFeature().place(world, generator, new Random(), new BlockPos(0, 0, 0), new NoFeatureConfig()));
        assertEquals(Blocks.ICE.getDefaultState(), world.getBlockState(new BlockPos(8, 64, 0)));
        assertEquals(Blocks.GRASS_BLOCK.getDefaultState().with(BlockStateProperties.SNOWY, true), world.getBlockState(new BlockPos(0, 64, 0)));
        assertEquals(256, count(Blocks.SNOW));
    }

    @Test
    public void giantTreeGrowsOnSoilAndRecordsItsLogs() {
        set(Blocks.GRASS_BLOCK.getDefaultState(), POS.down());
        Set<BlockPos> logs = new HashSet<>();
        assertTrue(new GiantTreeFeature(false).placeTree(logs, world, new Random(4), POS));
        assertEquals(Blocks.DIRT.getDefaultState(), world.getBlockState(POS.down()));
        assertTrue(count(Blocks.SPRUCE_LEAVES) > 0);
        assertEquals(count(Blocks.SPRUCE_LOG), logs.size());
        assertTrue(logs.contains(POS));
    }

    @Test
    public void giantTreeRefusesStoneBlockedSpaceAndTheTopOfTheWorld() {
        // Three failing cases are tested: stone as soil, a stone block three above the base, and a
        // base at y 250. The set calls add four blocks, so a map still holding four entries at 226
        // shows no attempt wrote anything.
        BlockPos onStone = new BlockPos(20, 70, 0);
        BlockPos blocked = new BlockPos(40, 70, 0);
        BlockPos high = new BlockPos(60, 250, 0);
        set(STONE, onStone.down(), blocked.up(3));
        set(Blocks.GRASS_BLOCK.getDefaultState(), blocked.down(), high.down());
        GiantTreeFeature tree = new GiantTreeFeature(false);
        for (BlockPos pos : List.of(onStone, blocked, high)) {
            assertFalse(tree.place(world, generator, new Random(4), pos, new NoFeatureConfig()));
        }
        assertEquals(4, world.blocks.size());
    }

    @Test
    public void endSpikeBuildsThePillarCageAndCrystal() {
        EndSpikeFeature feature = new EndSpikeFeature();
        feature.setSpike(new EndSpikeFeature.Spike(0, 0, 2, 76, true));
        feature.setBeamTarget(new BlockPos(0, 128, 0));
        feature.setCrystalInvulnerable(true);
        set(STONE, new BlockPos(2, 70, 2), new BlockPos(2, 60, 2));
        assertTrue(feature.place(world, generator, new Random(), new BlockPos(0, 0, 0), new NoFeatureConfig()));
        assertEquals(STONE, world.getBlockState(new BlockPos(2, 60, 2)));
        assertEquals(AIR, world.getBlockState(new BlockPos(2, 70, 2)));
        assertEquals(Blocks.OBSIDIAN.getDefaultState(), world.getBlockState(new BlockPos(2, 75, 1)));
        // The asserts tie the spike's height of 76 to bedrock at y 76 and to the crystal at y 77.
        // The bar count must come out at exactly 73.
        assertEquals(Blocks.BEDROCK.getDefaultState(), world.getBlockState(new BlockPos(0, 76, 0)));
        assertEquals(16 * 3 + 25, count(Blocks.IRON_BARS));
        EndCrystalEntity crystal = world.entities.get(0);
        assertEquals(new BlockPos(0, 128, 0), crystal.beamTarget);
        assertTrue(crystal.invulnerable);
        assertEquals(77.0, crystal.y, 0.0);

        // On a fresh region with the spike's last value false, no iron bars may appear.
        WorldGenRegion bare = new WorldGenRegion(generator);
        feature.setSpike(new EndSpikeFeature.Spike(0, 0, 2, 76, false));
        feature.place(bare, generator, new Random(), new BlockPos(0, 0, 0), new NoFeatureConfig());
        assertFalse(bare.blocks.values().stream().anyMatch((state) -> state.getMaterial() == Blocks.IRON_BARS));
    }

    @Test
    public void endSpikeNeedsASpikeAndKnowsItsChunkOrigin() {
        // place is called before any setSpike, and it must throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new EndSpikeFeature().place(world, generator, new Random(), POS, new NoFeatureConfig()));
        // 42 >> 4 = 2 and -5 >> 4 = -1 give chunk (2, -1), whose corner is (32, -16). The point
        // (39, -8) lies in that same chunk but is not the corner, so it must be refused.
        EndSpikeFeature.Spike spike = new EndSpikeFeature.Spike(42, -5, 3, 80, false);
        assertTrue(spike.isChunkOrigin(new BlockPos(32, 0, -16)));
        assertFalse(spike.isChunkOrigin(new BlockPos(39, 0, -8)));
    }
}
