/* Stand-in for the game's Item (class_1792), not its code: a name, the food it gives and how long it is used. */
package net.minecraft;

public class class_1792 {
    private final String name;
    final int nutrition;
    private final int useTime;

    public class_1792(String name) {
        this(name, 0, 0);
    }

    public class_1792(String name, int nutrition, int useTime) {
        this.name = name;
        this.nutrition = nutrition;
        this.useTime = useTime;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return useTime;
    }

    @Override
    public String toString() {
        return name;
    }
}
