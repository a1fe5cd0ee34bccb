/*
 * Stands in for the host's read view of a world.
 */
package unnamed;

public interface IWorldReader {

    long getSeed();

    ChunkProvider getChunkProvider();
}
