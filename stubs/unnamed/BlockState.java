/*
 * Stands in for the host's block state: a block with values for its properties.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BlockState {

    private final Block block;
    private final Map<String, Boolean> values = new TreeMap<>();

    BlockState(Block block) {
        this.block = block;
        for (String property : block.properties) {
            values.put(property, false);
        }
    }

    public Material getMaterial() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isIn(Set<Block> tag) {
        return tag.contains(block);
    }

    /**
     * World and position are ignored here, and a fixed flag per block decides. The host works from
     * the state's shape.
     */
    public boolean isOpaqueCube(WorldGenRegion world, BlockPos pos) {
        return block.opaque;
    }

    public boolean has(String property) {
        return values.containsKey(property);
    }

    /**
     * A missing property is added here, where the host throws IllegalArgumentException.
     */
    public BlockState with(String property, Boolean value) {
        BlockState state = new BlockState(block);
        state.values.putAll(values);
        state.values.put(property, value);
        return state;
    }

    public BlockState toBlockState() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState && ((BlockState) o).block == block && ((BlockState) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return values.isEmpty() ? block.toString() : block + values.toString();
    }
}
