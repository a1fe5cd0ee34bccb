/*
 * Stands in for the host's random used in structure generation.
 */
package unnamed;

import java.util.Random;

public class SeededRandom extends Random {
}
