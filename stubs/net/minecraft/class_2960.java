/* Stand-in for the game's Identifier (class_2960), not its code. */
package net.minecraft;

public record class_2960(String path) {
}
