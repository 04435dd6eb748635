// Stand-in for Minecraft's client player: fishing hook, inventory, riding, vanilla experience, sounds.
package net.minecraft;

public class class_746 {
    /** The fishing hook; non-null while a line is out. */
    public Object field_7513;
    public boolean riding;
    public int experienceLevel;
    public float experienceProgress;
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_5765() {
        return riding;
    }

    /**
     * Prints a line instead of playing the sound, unlike the real client player.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println("sound " + sound.name() + " " + volume + " " + pitch);
    }
}
