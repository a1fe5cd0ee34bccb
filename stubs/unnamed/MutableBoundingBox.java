/*
 * Stands in for the host's block box, with inclusive corners.
 */
package unnamed;

public class MutableBoundingBox {

    public int minX;
    public int minY;
    public int minZ;
    public int maxX;
    public int maxY;
    public int maxZ;

    public MutableBoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** The columns from minX, minZ to maxX, maxZ, over the whole height. */
    public MutableBoundingBox(int minX, int minZ, int maxX, int maxZ) {
        // This stub spans y 0 to 255, whereas the host's four-argument constructor sets the
        // vertical range to 1 through 512.
        this(minX, 0, minZ, maxX, 255, maxZ);
    }

    public boolean intersectsWith(MutableBoundingBox box) {
        return intersectsWith(box.minX, box.minZ, box.maxX, box.maxZ) && maxY >= box.minY && minY <= box.maxY;
    }

    public boolean intersectsWith(int minX, int minZ, int maxX, int maxZ) {
        return this.maxX >= minX && this.minX <= maxX && this.maxZ >= minZ && this.minZ <= maxZ;
    }

    public boolean isVecInside(BlockPos pos) {
        return pos.getX() >= minX && pos.getX() <= maxX && pos.getY() >= minY && pos.getY() <= maxY && pos.getZ() >= minZ && pos.getZ() <= maxZ;
    }

    public void offset(int x, int y, int z) {
        minX += x;
        minY += y;
        minZ += z;
        maxX += x;
        maxY += y;
        maxZ += z;
    }

    public void expandTo(MutableBoundingBox box) {
        minX = Math.min(minX, box.minX);
        minY = Math.min(minY, box.minY);
        minZ = Math.min(minZ, box.minZ);
        maxX = Math.max(maxX, box.maxX);
        maxY = Math.max(maxY, box.maxY);
        maxZ = Math.max(maxZ, box.maxZ);
    }

    @Override
    public String toString() {
        return "(" + minX + ", " + minY + ", " + minZ + ")-(" + maxX + ", " + maxY + ", " + maxZ + ")";
    }
}
