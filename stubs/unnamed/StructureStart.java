/*
 * Stands in for the host's structure start: the pieces of one structure, the box around them, the
 * chunks it was generated into and how often a search has taken it.
 */
package unnamed;

import it.unimi.dsi.fastutil.HashCommon;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StructureStart {

    protected final List<StructurePiece> pieces = new ArrayList<>();
    protected MutableBoundingBox boundingBox = new MutableBoundingBox(0, 0, 0, -1, -1, -1);
    private final LongSet processedChunks = new LongOpenHashSet();
    private int chunkPosX;
    private int chunkPosZ;
    private int references;

    public StructureStart() {
    }

    /** Seeds the random from the seed and the chunk, so a start is laid out the same each time. */
    public StructureStart(int chunkX, int chunkZ, Block biome, SeededRandom random, long seed) {
        this.chunkPosX = chunkX;
        this.chunkPosZ = chunkZ;
        random.setSeed(HashCommon.mix(seed ^ ChunkPos.asLong(chunkX, chunkZ)));
    }

    public List<StructurePiece> getComponents() {
        return pieces;
    }

    public MutableBoundingBox getBoundingBox() {
        return boundingBox;
    }

    public boolean isValid() {
        return !pieces.isEmpty();
    }

    /** Lets every piece that reaches into the chunk's box build its part there. */
    public void generateStructure(WorldGenRegion world, Random random, MutableBoundingBox chunkBox, ChunkPos chunk) {
        for (StructurePiece piece : pieces) {
            if (piece.getBoundingBox().intersectsWith(chunkBox)) {
                piece.addComponentParts(world, random, chunkBox);
            }
        }
    }

    public void notifyPostProcessAt(ChunkPos chunk) {
        processedChunks.add(chunk.toLong());
    }

    public boolean isRefCountBelowMax() {
        return references < 1;
    }

    public void incrementRefCount() {
        references++;
    }

    public BlockPos getPos() {
        return new BlockPos((chunkPosX << 4) + 8, 0, (chunkPosZ << 4) + 8);
    }

    public int getChunkPosX() {
        return chunkPosX;
    }

    public int getChunkPosZ() {
        return chunkPosZ;
    }

    protected void recalculateBoundingBox(WorldGenRegion world) {
        boundingBox = new MutableBoundingBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (StructurePiece piece : pieces) {
            boundingBox.expandTo(piece.getBoundingBox());
        }
    }

    /** Moves the whole structure down so its top lies margin to margin + 7 blocks under sea level. */
    protected void markAvailableHeight(WorldGenRegion world, Random random, int margin) {
        int shift = 63 - margin - random.nextInt(8) - boundingBox.maxY;
        boundingBox.offset(0, shift, 0);
        for (StructurePiece piece : pieces) {
            piece.getBoundingBox().offset(0, shift, 0);
        }
    }
}
