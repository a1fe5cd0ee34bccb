/*
 * Stands in for the host's source of a state to place.
 */
package unnamed;

public interface BlockStateProvider {

    BlockState getDefaultState();
}
