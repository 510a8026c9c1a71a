/* Stand-in for the game's State (class_2688), not its code: the values of a state's properties. */
package net.minecraft;

import java.util.Map;

public abstract class class_2688 {
    protected final Map<class_2769<?>, Comparable<?>> entries;

    protected class_2688(Map<class_2769<?>, Comparable<?>> entries) {
        this.entries = entries;
    }

    public boolean method_28498(class_2769<?> property) {
        return entries.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) entries.get(property);
    }
}
