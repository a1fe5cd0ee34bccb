/*
 * Stands in for the host's math helpers.
 */
package unnamed;

public class MathHelper {

    public static int abs(int value) {
        return Math.abs(value);
    }
}
