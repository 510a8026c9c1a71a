/* Stand-in for the game's RespawnAnchorBlock (class_4969), not its code: a block with 0 to 4 charges. */
package net.minecraft;

import java.util.Map;

public class class_4969 extends class_2248 {
    public static final class_2758 field_23153 = new class_2758();

    public class_4969() {
        super(true, Map.of(field_23153, 0));
    }
}
