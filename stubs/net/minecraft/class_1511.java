/* Stand-in for the game's EndCrystalEntity (class_1511), not its code. */
package net.minecraft;

public class class_1511 extends class_1297 {
    public class_1511(class_1937 world, double x, double y, double z) {
        super(world, 2.0F, 2.0F);
        method_5814(x, y, z);
    }
}
