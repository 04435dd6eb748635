// Stand-in for Minecraft's InputUtil: only the key-type enum.
package net.minecraft;

public final class class_3675 {
    public enum class_307 { field_1668 }
}
