/* Stand-in for the game's ItemStack (class_1799), not its code: an item and a count. */
package net.minecraft;

/**
 * An item and count; it reports only the food component, for items with nutrition.
 */
public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    @Override
    public boolean method_57826(class_9331<?> type) {
        return type == class_9334.field_50075 && !method_7960() && item.nutrition > 0;
    }

    public int method_7947() {
        return count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item;
    }
}
