/*
 * Stands in for the host's shipwreck kinds, each with its length, height and width in blocks.
 */
package unnamed;

public enum ShipwreckVariant {
    FULL(24, 8, 9),
    FRONT_HALF(14, 8, 9),
    BACK_HALF(12, 8, 9);

    final int length;
    final int height;
    final int width;

    ShipwreckVariant(int length, int height, int width) {
        this.length = length;
        this.height = height;
        this.width = width;
    }
}
