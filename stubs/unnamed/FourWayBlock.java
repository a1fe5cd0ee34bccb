/*
 * Stands in for the host's four-way connection properties of bars and panes.
 */
package unnamed;

public class FourWayBlock {

    public static final String NORTH = "north";
    public static final String SOUTH = "south";
    public static final String WEST = "west";
    public static final String EAST = "east";
}
