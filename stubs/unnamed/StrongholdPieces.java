/*
 * Stands in for the host's stronghold pieces: stone corridors that branch out from the start, one
 * of whose branches may become the portal room, up to a limit of pieces per stronghold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StrongholdPieces {

    private static int built;

    public static void prepareStructurePieces() {
        built = 0;
    }

    public static class Corridor extends StructurePiece {

        public Corridor(int x, int y, int z) {
            super(new MutableBoundingBox(x, y, z, x + 4, y + 4, z + 4), Blocks.STONE);
        }

        /**
         * Adds up to two pieces beside this one. While the stronghold has no portal room, each
         * has a one in four chance of being it; the others are corridors that branch on later.
         */
        @Override
        public void buildComponent(StructurePiece start, List<StructurePiece> pieces, Random random) {
            Start first = (Start) start;
            for (int n = random.nextInt(3); n > 0 && built < 16; n--, built++) {
                int side = random.nextInt(4);
                int x = boundingBox.minX + (side == 0 ? 5 : side == 1 ? -5 : 0);
                int z = boundingBox.minZ + (side == 2 ? 5 : side == 3 ? -5 : 0);
                if (first.portalRoom == null && random.nextInt(4) == 0) {
                    first.portalRoom = new StructurePiece(new MutableBoundingBox(x, boundingBox.minY, z, x + 4, boundingBox.maxY, z + 4), Blocks.OBSIDIAN);
                    pieces.add(first.portalRoom);
                } else {
                    Corridor corridor = new Corridor(x, boundingBox.minY, z);
                    pieces.add(corridor);
                    first.pendingChildren.add(corridor);
                }
            }
        }
    }

    public static class Start extends Corridor {

        public StructurePiece portalRoom;
        public final List<StructurePiece> pendingChildren = new ArrayList<>();

        public Start(int type, Random random, int x, int z) {
            super(x, 64, z);
        }
    }
}
