/* Stand-in for the game's KeyBinding (class_304), not its code: a pressed state and a count of queued presses. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings that a key press reaches; Fabric API's KeyBindingHelper adds to it. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    /** Set-up: the host's handling of a press of the key with this code. */
    public static void press(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public record class_11900(class_2960 comp_4879) {
        public static final class_11900 field_62556 = new class_11900(new class_2960("misc"));
    }
}
