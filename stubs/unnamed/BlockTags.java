/*
 * Stands in for the host's block tags.
 */
package unnamed;

import java.util.Set;

public class BlockTags {

    public static final Set<Block> LEAVES = Set.of(Blocks.SPRUCE_LEAVES);
}
