/*
 * Stands in for the host's structure piece: a box built of one block. It writes its floor into
 * the part of a chunk it covers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructurePiece {

    protected final MutableBoundingBox boundingBox;
    private final Block block;

    public StructurePiece(MutableBoundingBox boundingBox, Block block) {
        this.boundingBox = boundingBox;
        this.block = block;
    }

    public MutableBoundingBox getBoundingBox() {
        return boundingBox;
    }

    /** Adds the pieces that lead on from this one; a plain piece adds none. */
    public void buildComponent(StructurePiece start, List<StructurePiece> pieces, Random random) {
    }

    /** Writes the floor of this piece inside the chunk box and tells whether any block was set. */
    public boolean addComponentParts(WorldGenRegion world, Random random, MutableBoundingBox chunkBox) {
        boolean placed = false;
        for (int x = Math.max(boundingBox.minX, chunkBox.minX); x <= Math.min(boundingBox.maxX, chunkBox.maxX); x++) {
            for (int z = Math.max(boundingBox.minZ, chunkBox.minZ); z <= Math.min(boundingBox.maxZ, chunkBox.maxZ); z++) {
                placed |= world.setBlockState(new BlockPos(x, boundingBox.minY, z), block.getDefaultState(), 2);
            }
        }
        return placed;
    }
}
