/*
 * Grows a conifer of spruce logs and leaves. It first checks that the space above pos is free,
 * then needs suitable soil below, then lays leaf layers from the top down and finally the trunk.
 * Leaves skip opaque cubes and logs go only into air or leaves, so nothing solid is overwritten.
 */
package unnamed;

import java.util.Random;
import java.util.Set;

public class GiantTreeFeature extends AbstractTreeFeature<NoFeatureConfig> {

    private static final BlockState logState = Blocks.SPRUCE_LOG.getDefaultState();
    private static final BlockState leavesState = Blocks.SPRUCE_LEAVES.getDefaultState();

    public GiantTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean placeTree(Set<BlockPos> set, WorldGenRegion world, Random rand, BlockPos pos) {
        // height is 6 to 9, the bare stretch is 1 to 2, and the widest leaf radius
        // (maxLeafRadius) is 2 to 3.
        int height = rand.nextInt(4) + 6;
        int branchHeight = 1 + rand.nextInt(2);
        // There are branchCount+1 leaf layers going down from pos.y+height. With height 7 and a
        // bare stretch of 1 that is 7 layers, from pos.y+7 down to pos.y+1.
        int branchCount = height - branchHeight;
        int maxLeafRadius = 2 + rand.nextInt(2);
        boolean valid = true;
        // The tree plus one block above it must end at or below 256, and the base must be at y 1
        // or higher.
        if (pos.getY() >= 1 && pos.getY() + height + 1 <= 256) {
            for (int y = pos.getY(); y <= pos.getY() + 1 + height && valid; y++) {
                int checkRadius;
                // The lowest branchHeight layers need only the trunk column to be clear, while
                // higher layers need a clear square of radius maxLeafRadius.
                if (y - pos.getY() < branchHeight) {
                    checkRadius = 0;
                } else {
                    checkRadius = maxLeafRadius;
                }
                BlockPos.MutableBlockPos mutPos = new BlockPos.MutableBlockPos();
                for (int x = pos.getX() - checkRadius; x <= pos.getX() + checkRadius && valid; x++) {
                    for (int z = pos.getZ() - checkRadius; z <= pos.getZ() + checkRadius && valid; z++) {
                        if (y >= 0 && y < 256) {
                            BlockState state = world.getBlockState(mutPos.setPos(x, y, z));
                            // Any block other than air or leaves in the checked space cancels the
                            // tree.
                            if (!state.isAir() && !state.isIn(BlockTags.LEAVES)) {
                                valid = false;
                            }
                        } else {
                            valid = false;
                        }
                    }
                }
            }
            if (!valid) {
                return false;
            } else {
                Material material = world.getBlockState(pos.down()).getMaterial();
                // The material below must match grass, farmland or dirt, and setDirtAt is applied
                // there before anything grows.
                if ((material == Blocks.GRASS_BLOCK || material == Blocks.FARMLAND || Material.isDirt(material)) && pos.getY() < 256 - height - 1) {
                    setDirtAt(world, pos.down());
                    int leafRadius = rand.nextInt(2);
                    int radiusLimit = 1;
                    int nextRadius = 0;
                    // Leaf layers from the top down, widening until the limit is reached
                    for (int y = 0; y <= branchCount; y++) {
                        int leafY = pos.getY() + height - y;
                        for (int x = pos.getX() - leafRadius; x <= pos.getX() + leafRadius; x++) {
                            int dx = x - pos.getX();
                            for (int z = pos.getZ() - leafRadius; z <= pos.getZ() + leafRadius; z++) {
                                int dz = z - pos.getZ();
                                // Skips the square's corners unless the radius is 0, and leaves
                                // opaque cubes in place.
                                if ((Math.abs(dx) != leafRadius || Math.abs(dz) != leafRadius || leafRadius <= 0) && !world.getBlockState(new BlockPos(x, leafY, z)).isOpaqueCube(world, new BlockPos(x, leafY, z))) {
                                    setBlockState(world, new BlockPos(x, leafY, z), leavesState);
                                }
                            }
                        }
                        // With a start radius of 0 and a widest radius of 3, the radii run
                        // 0,1,0,1,2,1,2,3,1 and so on. Each layer widens by one until it reaches
                        // radiusLimit, then it drops back and the limit rises by one, up to
                        // maxLeafRadius.
                        if (leafRadius >= radiusLimit) {
                            leafRadius = nextRadius;
                            nextRadius = 1;
                            radiusLimit++;
                            if (radiusLimit > maxLeafRadius) {
                                radiusLimit = maxLeafRadius;
                            }
                        } else {
                            leafRadius++;
                        }
                    }
                    int trunkShortfall = rand.nextInt(3);
                    // The trunk stops 0 to 2 blocks short of height, so the top leaf layers sit
                    // above it.
                    for (int y = 0; y < height - trunkShortfall; y++) {
                        BlockState state = world.getBlockState(pos.up(y));
                        if (state.isAir() || state.isIn(BlockTags.LEAVES)) {
                            setLogState(set, world, pos.up(y), logState);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
}
