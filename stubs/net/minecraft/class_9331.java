// Stand-in for Minecraft's ComponentType: a key for an item's data component.
package net.minecraft;

public final class class_9331<T> {
}
