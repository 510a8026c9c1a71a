/* Stand-in for the game's Entity (class_1297), not its code: position, size, rotation, always on the ground, no physics. */
package net.minecraft;

/**
 * Holds position, rotation and size in plain fields; the box is centred on x and z and rises
 * height from y.
 */
public abstract class class_1297 implements class_5568 {
    private final class_1937 world;
    private final float width;
    private final float height;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean removed;

    protected class_1297(class_1937 world, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public float method_17682() {
        return height;
    }

    /** The eyes stand at nine tenths of the height: 1.62 for a player. */
    public class_243 method_33571() {
        return new class_243(x, y + height * 0.9, z);
    }

    @Override
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    @Override
    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5720() {
        return method_5828(1.0F);
    }

    /**
     * Ignores tickDelta, unlike the game, which blends last and current rotation by it.
     */
    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * Always on the ground here; the game tracks it from movement.
     */
    public boolean method_24828() {
        return true;
    }

    public double method_5707(class_243 pos) {
        return method_73189().method_1020(pos).method_1027();
    }

    public float method_5739(class_1297 entity) {
        return (float) Math.sqrt(method_5707(entity.method_73189()));
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5773() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.format("(%.1f, %.1f, %.1f)", x, y, z);
    }
}
