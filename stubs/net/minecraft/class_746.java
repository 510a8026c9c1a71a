/* Stand-in for the game's ClientPlayerEntity (class_746), not its code: the player the bot plays. */
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world) {
        super(world);
    }
}
