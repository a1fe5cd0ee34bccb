/*
 * Stands in for the host's height maps; the world answers the height itself.
 */
package unnamed;

public class Heightmap {

    public enum Type {
        MOTION_BLOCKING
    }
}
