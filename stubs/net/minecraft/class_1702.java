/* Stand-in for the game's HungerManager (class_1702), not its code: the food level alone. */
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;

    public int method_7586() {
        return foodLevel;
    }

    public boolean method_7587() {
        return foodLevel < 20;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.min(20, foodLevel + food);
    }
}
