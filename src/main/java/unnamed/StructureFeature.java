/*
 * Structures spread on a grid: the chunks are cut into spacing by spacing cells, and the seed,
 * the cell and the seed modifier pick one chunk of each cell, which holds a start when its biome
 * has the structure.
 */
package unnamed;

import it.unimi.dsi.fastutil.HashCommon;

import java.util.Random;

public abstract class StructureFeature<C extends FeatureConfig> extends MapGenStructure<C> {

    @Override
    protected boolean isFeatureChunk(ChunkGenerator<?> generator, Random random, int chunkX, int chunkZ) {
        int spacing = getSpacing(generator);
        int cellX = Math.floorDiv(chunkX, spacing);
        int cellZ = Math.floorDiv(chunkZ, spacing);
        random.setSeed(HashCommon.mix(generator.getSeed() ^ ChunkPos.asLong(cellX, cellZ)) + getSeedModifier());
        int range = spacing - getSeparation(generator);
        int startX = cellX * spacing + random.nextInt(range);
        int startZ = cellZ * spacing + random.nextInt(range);
        if (chunkX != startX || chunkZ != startZ) {
            return false;
        }
        Block biome = generator.getBiomeProvider().getBiome(new BlockPos((chunkX << 4) + 9, 0, (chunkZ << 4) + 9), null);
        return generator.hasStructure(biome, this);
    }

    @Override
    protected boolean isEnabled(WorldGenRegion world) {
        return world.getWorldInfo().isMapFeaturesEnabled();
    }

    protected abstract int getSeedModifier();

    protected abstract int getSpacing(ChunkGenerator<?> generator);

    protected abstract int getSeparation(ChunkGenerator<?> generator);
}
