/*
 * Builds one obsidian pillar with a bedrock cap, an optional iron-bar cage and an end crystal on
 * top. The pillar is not passed to place. It is primed through setSpike, while
 * setCrystalInvulnerable and setBeamTarget set the crystal's state. These fields persist between
 * calls, so each place call uses whatever was set last.
 */
package unnamed;

import java.util.Random;

import javax.annotation.Nullable;

public class EndSpikeFeature extends Feature<NoFeatureConfig> {

    private EndSpikeFeature.Spike spike;
    private boolean crystalInvulnerable;
    private BlockPos beamTarget;

    public void setSpike(EndSpikeFeature.Spike spike) {
        this.spike = spike;
    }

    public void setCrystalInvulnerable(boolean invulnerable) {
        this.crystalInvulnerable = invulnerable;
    }

    @Override
    public boolean place(WorldGenRegion world, ChunkGenerator<? extends IFeatureConfig> generator, Random random, BlockPos pos, NoFeatureConfig config) {
        // Fails fast when setSpike was never called.
        if (spike == null) {
            throw new IllegalStateException("Decoration requires priming with a spike");
        }

        int radius = spike.getRadius();

        // Scans a box that reaches radius blocks out from pos and runs from y 0 up to ten above
        // the spike's height.
        for (BlockPos.MutableBlockPos scan : BlockPos.getAllInBoxMutable(new BlockPos(pos.getX() - radius, 0, pos.getZ() - radius), new BlockPos(pos.getX() + radius, spike.getHeight() + 10, pos.getZ() + radius))) {
            // Passing the scan's own y zeroes the vertical term, so this is a horizontal circle
            // test. With radius 2 the limit is 5, so offset (2,1) is inside and (2,2) is not.
            if (scan.distanceSq(pos.getX(), scan.getY(), pos.getZ()) <= radius * radius + 1 && scan.getY() < spike.getHeight()) {
                setBlockState(world, scan, Blocks.OBSIDIAN.getDefaultState());
            } else if (scan.getY() > 65) {
                // Outside the pillar only blocks above y 65 are cleared, and lower ones are left
                // as they were.
                setBlockState(world, scan, Blocks.AIR.getDefaultState());
            }
        }

        if (spike.hasCrystal()) {
            int minCageX = -2;
            int maxCageX = 2;
            int maxCageY = 3;
            BlockPos.MutableBlockPos cageScan = new BlockPos.MutableBlockPos();

            for(int x = minCageX; x <= maxCageX; ++x) {
                for(int z = -2; z <= 2; ++z) {
                    for(int y = 0; y <= maxCageY; ++y) {
                        boolean onEdgeX = MathHelper.abs(x) == maxCageX;
                        boolean onEdgeZ = MathHelper.abs(z) == 2;
                        boolean top = y == maxCageY;
                        // Only the outer ring of the 5 by 5 footprint and the whole top layer get
                        // bars, which leaves the interior hollow.
                        if (onEdgeX || onEdgeZ || top) {
                            boolean linksNorthSouth = x == minCageX || x == maxCageX || top;
                            boolean linksWestEast = z == -2 || z == 2 || top;
                            // Bars on an edge link along that edge and bars on the top layer link
                            // in every direction, except on sides that face out of the cage.
                            BlockState state = Blocks.IRON_BARS.getDefaultState().with(FourWayBlock.NORTH, linksNorthSouth && z != -2).with(FourWayBlock.SOUTH, linksNorthSouth && z != 2).with(FourWayBlock.WEST, linksWestEast && x != minCageX).with(FourWayBlock.EAST, linksWestEast && x != maxCageX);
                            setBlockState(world, cageScan.setPos(pos.getX() + x, spike.getHeight() + y, pos.getZ() + z), state);
                        }
                    }
                }
            }
        }

        // The crystal and the bedrock are placed on every call, and only the cage depends on
        // hasCrystal.
        EndCrystalEntity crystal = new EndCrystalEntity(world.getWorld());
        crystal.setBeamTarget(beamTarget);
        crystal.setInvulnerable(crystalInvulnerable);
        // Centred on the block, one above the spike's height, with a random yaw in [0, 360).
        crystal.setLocationAndAngles(pos.getX() + 0.5F, spike.getHeight() + 1, pos.getZ() + 0.5F, random.nextFloat() * 360.0F, 0.0F);
        world.spawnEntity(crystal);
        // Caps the pillar at height, which is the first y the obsidian loop left out.
        setBlockState(world, new BlockPos(pos.getX(), spike.getHeight(), pos.getZ()), Blocks.BEDROCK.getDefaultState());
        return true;
    }

    public void setBeamTarget(@Nullable BlockPos pos) {
        beamTarget = pos;
    }

    public static class Spike {

        private final int centerX;
        private final int centerZ;
        private final int radius;
        private final int height;
        private final boolean hasCrystal;
        private final AxisAlignedBB boundingBox;

        public Spike(int centerX, int centerZ, int radius, int height, boolean hasCrystal) {
            this.centerX = centerX;
            this.centerZ = centerZ;
            this.radius = radius;
            this.height = height;
            this.hasCrystal = hasCrystal;
            // Covers the pillar's square footprint from y 0 to 256.
            boundingBox = new AxisAlignedBB(centerX - radius, 0.0D, centerZ - radius, centerX + radius, 256.0D, centerZ + radius);
        }

        public boolean isChunkOrigin(BlockPos pos) {
            final int originX = centerX - radius;
            final int originZ = centerZ - radius;
            // Compares pos to the chunk-aligned corner of the footprint. The mask floors, so
            // centre 42 with radius 3 gives 39 and then 32, and -5 gives -16.
            return pos.getX() == (originX & ~0xF) && pos.getZ() == (originZ & ~0xF);
        }

        public int getCenterX() {
            return centerX;
        }

        public int getCenterZ() {
            return centerZ;
        }

        public int getRadius() {
            return radius;
        }

        public int getHeight() {
            return height;
        }

        public boolean hasCrystal() {
            return hasCrystal;
        }

        public AxisAlignedBB getBoundingBox() {
            return boundingBox;
        }
    }
}
