/*
 * Base of trees: place grows the tree through placeTree, which records each log it sets. Soil
 * under a tree is turned into dirt.
 */
package unnamed;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public abstract class AbstractTreeFeature<C extends FeatureConfig> extends Feature<C> {

    private final boolean notify;

    public AbstractTreeFeature(boolean notify) {
        this.notify = notify;
    }

    @Override
    public boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos, C config) {
        return placeTree(new HashSet<>(), world, random, pos);
    }

    public abstract boolean placeTree(Set<BlockPos> set, WorldGenRegion world, Random rand, BlockPos pos);

    protected void setDirtAt(WorldGenRegion world, BlockPos pos) {
        world.setBlockState(pos, Blocks.DIRT.getDefaultState(), notify ? 3 : 2);
    }

    protected void setLogState(Set<BlockPos> set, WorldGenRegion world, BlockPos pos, BlockState state) {
        setBlockState(world, pos, state);
        set.add(pos);
    }
}
