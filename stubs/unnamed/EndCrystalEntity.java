/*
 * Stands in for the host's end crystal: where it is, where its beam points and whether it can be
 * hurt.
 */
package unnamed;

public class EndCrystalEntity {

    BlockPos beamTarget;
    boolean invulnerable;
    double x;
    double y;
    double z;
    float yaw;

    public EndCrystalEntity(WorldGenRegion world) {
    }

    public void setBeamTarget(BlockPos beamTarget) {
        this.beamTarget = beamTarget;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "crystal at (" + x + ", " + y + ", " + z + "), beam " + beamTarget + ", invulnerable " + invulnerable;
    }
}
