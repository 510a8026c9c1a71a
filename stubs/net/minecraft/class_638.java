/* Stand-in for the game's ClientWorld (class_638), not its code. */
package net.minecraft;

import java.util.ArrayList;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey);
    }

    public void method_53875(class_1297 entity) {
        entities.add(entity);
    }

    public void method_18116() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            entity.method_5773();
        }
    }
}
