/*
 * Stands in for the host's block state properties, named by string.
 */
package unnamed;

public class BlockStateProperties {

    public static final String SNOWY = "snowy";
}
