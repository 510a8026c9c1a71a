/* Stand-in for the game's Block (class_2248), not its code: a block collides as a full cube or not at all. */
package net.minecraft;

import java.util.Map;

public class class_2248 extends class_4970 {
    final class_265 shape;
    private final class_2680 defaultState;

    public class_2248(boolean collidable) {
        this(collidable, Map.of());
    }

    protected class_2248(boolean collidable, Map<class_2769<?>, Comparable<?>> properties) {
        this.shape = new class_265(!collidable);
        this.defaultState = new class_2680(this, properties);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
