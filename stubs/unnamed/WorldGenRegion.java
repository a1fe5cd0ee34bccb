/*
 * Stands in for the host's world during generation: blocks kept in a map (air where nothing is
 * set), its chunks, the entities spawned and the block ticks scheduled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldGenRegion implements IWorldReader {

    final Map<BlockPos, BlockState> blocks = new HashMap<>();
    final List<EndCrystalEntity> entities = new ArrayList<>();
    private final ChunkGenerator<?> generator;
    private final ChunkProvider chunkProvider;
    private final WorldInfo worldInfo = new WorldInfo();
    private final SaveHandler saveHandler = new SaveHandler();
    private final PendingTicks pendingTicks = new PendingTicks();

    public WorldGenRegion(ChunkGenerator<?> generator) {
        this.generator = generator;
        this.chunkProvider = new ChunkProvider(generator);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.getDefaultState());
    }

    public boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(new BlockPos(pos), state);
        }
        return true;
    }

    public boolean isAirBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /** One above the highest block of the column, or 0 for an empty column. */
    public int getHeight(Heightmap.Type type, int x, int z) {
        // This stub ignores the heightmap type and scans its stored blocks from y 255 down, unlike
        // the host's region, which reads the named heightmap of the chunk.
        for (int y = 255; y >= 0; y--) {
            if (!isAirBlock(new BlockPos(x, y, z))) {
                return y + 1;
            }
        }
        return 0;
    }

    public Block getBiome(BlockPos pos) {
        return generator.getBiomeProvider().getBiome(pos, null);
    }

    @Override
    public long getSeed() {
        return generator.getSeed();
    }

    public WorldInfo getWorldInfo() {
        return worldInfo;
    }

    @Override
    public ChunkProvider getChunkProvider() {
        return chunkProvider;
    }

    public SaveHandler getSaveHandler() {
        return saveHandler;
    }

    public WorldGenRegion getWorld() {
        // This stub returns the region itself, whereas the host's region returns the server world
        // it generates for.
        return this;
    }

    public boolean spawnEntity(EndCrystalEntity entity) {
        return entities.add(entity);
    }

    public PendingTicks getPendingTicks() {
        return pendingTicks;
    }

    public static class WorldInfo {

        private boolean mapFeaturesEnabled = true;

        public boolean isMapFeaturesEnabled() {
            return mapFeaturesEnabled;
        }

        public void setMapFeaturesEnabled(boolean enabled) {
            mapFeaturesEnabled = enabled;
        }
    }

    public static class SaveHandler {

        private final ShipwreckPieces.TemplateManager templateManager = new ShipwreckPieces.TemplateManager();

        public ShipwreckPieces.TemplateManager getStructureTemplateManager() {
            return templateManager;
        }
    }

    public static class PendingTicks {

        final List<Tick> ticks = new ArrayList<>();

        public void scheduleTick(BlockPos pos, BlockStateProvider target, int delay) {
            ticks.add(new Tick(new BlockPos(pos), target, delay));
        }
    }

    public record Tick(BlockPos pos, BlockStateProvider target, int delay) {}
}
