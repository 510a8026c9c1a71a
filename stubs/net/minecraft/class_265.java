/* Stand-in for the game's VoxelShape (class_265), not its code: a block's shape is either empty or a full cube. */
package net.minecraft;

public final class class_265 {
    private final boolean empty;

    class_265(boolean empty) {
        this.empty = empty;
    }

    public boolean method_1110() {
        return empty;
    }
}
