/* Stand-in for the game's ScreenHandler (class_1703), not its code: the sync id and the stack on the cursor. */
package net.minecraft;

public class class_1703 {
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;

    public class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }
}
