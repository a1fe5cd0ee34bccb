/*
 * Stands in for the host's directions, each a unit step.
 */
package unnamed;

public enum Direction {
    DOWN(0, -1, 0);

    final int dx;
    final int dy;
    final int dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
