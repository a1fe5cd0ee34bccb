/*
 * Names the state to place and the states allowed below, at and above the target position.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SurroundedBlockConfig implements FeatureConfig {

    final BlockState state;
    final List<BlockState> validBelow;
    final List<BlockState> validHere;
    final List<BlockState> validAbove;

    public SurroundedBlockConfig(BlockState state, BlockState[] validBelow, BlockState[] validHere, BlockState[] validAbove) {
        this.state = state;
        // Each array is copied into its own list, so later writes to the caller's arrays have no
        // effect here.
        this.validBelow = Lists.newArrayList(validBelow);
        this.validHere = Lists.newArrayList(validHere);
        this.validAbove = Lists.newArrayList(validAbove);
    }
}
