/*
 * Chooses shipwreck start chunks through the structure base class and builds each start from a
 * biome sampled near the chunk centre. The start reads a ShipwreckConfig for that biome, picks a
 * random variant and lays out the pieces from the chunk's corner at height 90.
 */
package unnamed;

public class ShipwreckFeature extends StructureFeature<ShipwreckConfig> {

    @Override
    protected String getName() {
        return "Shipwreck";
    }

    @Override
    public int getRange() {
        // Radius in chunks scanned around each placed chunk, so 3 covers a 7 by 7 block of chunks.
        return 3;
    }

    @Override
    protected StructureStart createStart(WorldGenRegion world, ChunkGenerator<?> generator, SeededRandom random, int chunkX, int chunkZ) {
        // Samples block (chunkX*16+9, 0, chunkZ*16+9), so chunk (2,-1) gives (41, 0, -7).
        Block biome = generator.getBiomeProvider().getBiome(new BlockPos((chunkX << 4) + 9, 0, (chunkZ << 4) + 9), null);
        return new ShipwreckStart(world, generator, random, chunkX, chunkZ, biome);
    }

    @Override
    protected int getSeedModifier() {
        return 165745295;
    }

    @Override
    protected int getSpacing(ChunkGenerator<?> generator) {
        return generator.getSettings().getShipwreckDistance();
    }

    @Override
    protected int getSeparation(ChunkGenerator<?> generator) {
        return generator.getSettings().getShipwreckSeparation();
    }

    public static class ShipwreckStart extends StructureStart {

        public ShipwreckStart() {
        }

        public ShipwreckStart(WorldGenRegion world, ChunkGenerator<?> generator, SeededRandom random, int chunkX, int chunkZ, Block biome) {
            super(chunkX, chunkZ, biome, random, world.getSeed());
            ShipwreckConfig config = (ShipwreckConfig) generator.getStructureConfig(biome, Feature.SHIPWRECK);
            // Each variant has an equal chance.
            ShipwreckVariant variant = ShipwreckVariant.values()[random.nextInt(ShipwreckVariant.values().length)];
            BlockPos pos = new BlockPos(chunkX * 16, 90, chunkZ * 16);
            ShipwreckPieces.addPieces(world.getSaveHandler().getStructureTemplateManager(), pos, variant, pieces, random, config);
            // Called after addPieces so it works from the pieces just added.
            recalculateBoundingBox(world);
        }
    }
}
