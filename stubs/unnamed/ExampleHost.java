/*
 * Stands in for the host's part in a run: from the seed on the command line it makes the world and
 * the generator, places both structures where their own findNearest points, runs the six block
 * features on small scenes and prints what each did.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ExampleHost {

    public static void main(String[] args) {
        long seed = args.length > 0 ? Long.parseLong(args[0]) : 0L;
        ChunkGenerator<IFeatureConfig> generator = new ChunkGenerator<>(seed, new IFeatureConfig(), new BiomeProvider(seed, Registry.BIOME));
        WorldGenRegion world = new WorldGenRegion(generator);
        BlockPos origin = new BlockPos(0, 64, 0);

        BlockPos wreck = Feature.SHIPWRECK.findNearest(world, generator, origin, 100, false);
        System.out.println("shipwreck nearest: " + wreck);
        placeStructure(Feature.SHIPWRECK, world, generator, wreck);

        BlockPos stronghold = Feature.STRONGHOLD.findNearest(world, generator, origin, 0, false);
        System.out.println("stronghold nearest: " + stronghold);
        StructureStart start = placeStructure(Feature.STRONGHOLD, world, generator, stronghold);
        System.out.println("  portal room " + ((StrongholdPieces.Start) start.getComponents().get(0)).portalRoom.getBoundingBox());

        ChunkGenerator<IFeatureConfig> coldGenerator = new ChunkGenerator<>(seed, new IFeatureConfig(), new BiomeProvider(seed, List.of(Biomes.SNOWY_TUNDRA)));
        WorldGenRegion scene = new WorldGenRegion(coldGenerator);
        Random random = new Random(seed);
        BlockState stone = Blocks.STONE.getDefaultState();
        BlockState air = Blocks.AIR.getDefaultState();

        BlockPos pocket = new BlockPos(0, 70, 0);
        for (BlockPos side : List.of(pocket.up(), pocket.down(), pocket.west(), pocket.east(), pocket.north())) {
            scene.setBlockState(side, stone, 2);
        }
        boolean chorus = new ChorusFlowerFeature().place(scene, coldGenerator, random, pocket, new ChorusFlowerConfig(Blocks.CHORUS_FLOWER));
        System.out.println("chorus flower: " + chorus + ", " + scene.getBlockState(pocket) + ", ticks " + scene.getPendingTicks().ticks);

        BlockPos spot = new BlockPos(10, 70, 0);
        scene.setBlockState(spot.down(), stone, 2);
        SurroundedBlockConfig surrounded = new SurroundedBlockConfig(Blocks.OBSIDIAN.getDefaultState(), new BlockState[] {stone}, new BlockState[] {air}, new BlockState[] {air});
        boolean placed = new SurroundedBlockFeature().place(scene, coldGenerator, random, spot, surrounded);
        System.out.println("surrounded block: " + placed + ", " + scene.getBlockState(spot));

        BlockPos pick = new BlockPos(20, 70, 0);
        scene.setBlockState(pick.down(), stone, 2);
        SurroundedBlockConfig ice = new SurroundedBlockConfig(Blocks.ICE.getDefaultState(), new BlockState[] {stone}, new BlockState[] {air}, new BlockState[] {air});
        RandomSelectorConfig selector = new RandomSelectorConfig(new Feature<?>[] {new SurroundedBlockFeature(), new SurroundedBlockFeature()}, new FeatureConfig[] {surrounded, ice});
        placed = new RandomSelectorFeature().place(scene, coldGenerator, random, pick, selector);
        System.out.println("random selector: " + placed + ", " + scene.getBlockState(pick));

        for (int x = 32; x < 48; x++) {
            for (int z = 0; z < 16; z++) {
                scene.setBlockState(new BlockPos(x, 64, z), (x < 40 ? Blocks.GRASS_BLOCK : Blocks.WATER).getDefaultState(), 2);
            }
        }
        placed = new FreezeTopLayerFeature().place(scene, coldGenerator, random, new BlockPos(32, 0, 0), new NoFeatureConfig());
        System.out.println("freeze top layer: " + placed + ", ice " + count(scene, Blocks.ICE) + ", snow " + count(scene, Blocks.SNOW)
                + ", snowy grass " + scene.getBlockState(new BlockPos(32, 64, 0)));

        BlockPos sapling = new BlockPos(64, 65, 0);
        scene.setBlockState(sapling.down(), Blocks.GRASS_BLOCK.getDefaultState(), 2);
        placed = new GiantTreeFeature(false).place(scene, coldGenerator, random, sapling, new NoFeatureConfig());
        System.out.println("giant tree: " + placed + ", logs " + count(scene, Blocks.SPRUCE_LOG) + ", leaves " + count(scene, Blocks.SPRUCE_LEAVES)
                + ", soil " + scene.getBlockState(sapling.down()));

        EndSpikeFeature endSpike = new EndSpikeFeature();
        EndSpikeFeature.Spike spike = new EndSpikeFeature.Spike(96, 0, 3, 76, true);
        endSpike.setSpike(spike);
        endSpike.setBeamTarget(new BlockPos(0, 128, 0));
        endSpike.setCrystalInvulnerable(true);
        placed = endSpike.place(scene, coldGenerator, random, new BlockPos(96, 0, 0), new NoFeatureConfig());
        System.out.println("end spike: " + placed + ", obsidian " + count(scene, Blocks.OBSIDIAN) + ", iron bars " + count(scene, Blocks.IRON_BARS)
                + ", cap " + scene.getBlockState(new BlockPos(96, 76, 0)) + ", " + scene.entities.get(0)
                + ", chunk origin (80, -16) " + spike.isChunkOrigin(new BlockPos(80, 0, -16)) + ", (96, 0) " + spike.isChunkOrigin(new BlockPos(96, 0, 0)));
    }

    /** Places the start behind pos into every chunk its box touches and prints what it built. */
    private static StructureStart placeStructure(MapGenStructure<?> structure, WorldGenRegion world, ChunkGenerator<IFeatureConfig> generator, BlockPos pos) {
        int before = world.blocks.size();
        structure.place(world, generator, new SeededRandom(), pos, null);
        StructureStart start = generator.getStructureStarts(structure).get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
        MutableBoundingBox box = start.getBoundingBox();
        for (int x = box.minX >> 4; x <= box.maxX >> 4; x++) {
            for (int z = box.minZ >> 4; z <= box.maxZ >> 4; z++) {
                structure.place(world, generator, new SeededRandom(), new BlockPos(x << 4, 0, z << 4), null);
            }
        }
        MutableBoundingBox first = start.getComponents().get(0).getBoundingBox();
        BlockPos inside = new BlockPos(first.minX, first.minY, first.minZ);
        BlockPos outside = new BlockPos(box.maxX + 64, first.minY, box.maxZ + 64);
        System.out.println("  " + start.getComponents().size() + " pieces in " + box + ", " + (world.blocks.size() - before) + " blocks placed");
        System.out.println("  at " + inside + " isInStructure " + structure.isInStructure(world, inside) + ", hasStructureAt " + structure.hasStructureAt(world, inside)
                + "; at " + outside + " " + structure.isInStructure(world, outside) + ", " + structure.hasStructureAt(world, outside));
        return start;
    }

    private static long count(WorldGenRegion world, Block block) {
        return world.blocks.values().stream().filter((state) -> state.getMaterial() == block).count();
    }
}
