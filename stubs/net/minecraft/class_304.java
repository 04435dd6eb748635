// Stand-in for Minecraft's KeyBinding: bound to a GLFW key, it counts the presses not yet handled.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    public enum class_11900 { field_62556 }

    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int key, class_11900 category) {
        BY_KEY.put(key, this);
    }

    /** A press of a GLFW key, handed to the binding on it if any. */
    public static void onKeyPressed(int key) {
        class_304 binding = BY_KEY.get(key);
        if (binding != null) binding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
