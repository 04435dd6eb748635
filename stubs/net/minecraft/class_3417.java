// Stand-in for Minecraft's SoundEvents: the two the mod plays, named by their fields.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14709 = new class_3414("field_14709");
    public static final class_3414 field_15195 = new class_3414("field_15195");
}
