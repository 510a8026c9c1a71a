/* Stand-in for the game's AbstractBlock (class_4970), not its code. */
package net.minecraft;

import java.util.Map;

/**
 * Block state whose shape and solidity come only from collision.
 */
public abstract class class_4970 {
    public abstract static class class_4971 extends class_2688 {
        final class_2248 block;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(entries);
            this.block = block;
        }

        public boolean method_26215() {
            return block == class_2246.field_10124;
        }

        public boolean method_27852(class_2248 block) {
            return this.block == block;
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return block.shape;
        }

        public boolean method_26212(class_1922 world, class_2338 pos) {
            return !block.shape.method_1110();
        }
    }
}
