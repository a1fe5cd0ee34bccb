/*
 * Stands in for the host's block position: three whole coordinates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BlockPos {

    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos up() {
        return up(1);
    }

    public BlockPos up(int n) {
        return new BlockPos(x, y + n, z);
    }

    public BlockPos down() {
        return new BlockPos(x, y - 1, z);
    }

    public BlockPos north() {
        return new BlockPos(x, y, z - 1);
    }

    public BlockPos south() {
        return new BlockPos(x, y, z + 1);
    }

    public BlockPos east() {
        return new BlockPos(x + 1, y, z);
    }

    public BlockPos west() {
        return new BlockPos(x - 1, y, z);
    }

    public double distanceSq(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceSqTo(BlockPos pos) {
        return distanceSq(pos.getX(), pos.getY(), pos.getZ());
    }

    /** Every position of the box between the two corners, each in its own mutable position. */
    public static List<MutableBlockPos> getAllInBoxMutable(BlockPos from, BlockPos to) {
        // Builds the whole list up front with a new position for every block. The host reuses one
        // mutable position while iterating.
        List<MutableBlockPos> list = new ArrayList<>();
        for (int px = Math.min(from.x, to.x); px <= Math.max(from.x, to.x); px++) {
            for (int py = Math.min(from.y, to.y); py <= Math.max(from.y, to.y); py++) {
                for (int pz = Math.min(from.z, to.z); pz <= Math.max(from.z, to.z); pz++) {
                    list.add(new MutableBlockPos(px, py, pz));
                }
            }
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos && ((BlockPos) o).x == x && ((BlockPos) o).y == y && ((BlockPos) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }

    public static class MutableBlockPos extends BlockPos {

        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos setPos(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos setFrom(BlockPos pos) {
            return setPos(pos.getX(), pos.getY(), pos.getZ());
        }

        public MutableBlockPos move(Direction direction, int n) {
            return setPos(x + direction.dx * n, y + direction.dy * n, z + direction.dz * n);
        }
    }
}
