/* Stand-in for the game's BlockState (class_2680), not its code. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Setting a property builds a new state each time.
 */
public class class_2680 extends class_4970.class_4971 {
    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(entries);
        changed.put(property, value);
        return new class_2680(block, changed);
    }
}
