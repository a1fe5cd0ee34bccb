/*
 * Stands in for the host's chunk position and its long key (x in the low half, z in the high).
 */
package unnamed;

public class ChunkPos {

    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(long key) {
        this((int) key, (int) (key >> 32));
    }

    public static long asLong(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((long) z << 32);
    }

    public long toLong() {
        return asLong(x, z);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
