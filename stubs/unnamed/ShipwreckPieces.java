/*
 * Stands in for the host's shipwreck pieces: one hull of the variant's size, turned along x or z
 * by the random, lying at sea level when beached and at the given height otherwise.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ShipwreckPieces {

    public static void addPieces(TemplateManager templates, BlockPos pos, ShipwreckVariant variant, List<StructurePiece> pieces, Random random, ShipwreckConfig config) {
        boolean turned = random.nextBoolean();
        int sizeX = turned ? variant.width : variant.length;
        int sizeZ = turned ? variant.length : variant.width;
        int y = config.isBeached ? 63 : pos.getY();
        MutableBoundingBox box = new MutableBoundingBox(pos.getX(), y, pos.getZ(), pos.getX() + sizeX - 1, y + variant.height - 1, pos.getZ() + sizeZ - 1);
        pieces.add(new StructurePiece(box, Blocks.SPRUCE_LOG));
    }

    /** Stands in for the host's store of structure templates; the hull needs none. */
    public static class TemplateManager {
    }
}
