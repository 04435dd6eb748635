// Stand-in for Minecraft's ItemStack: a display name, an optional custom model data, a count.
package net.minecraft;

import java.util.Objects;

public class class_1799 {
    static final class_1799 EMPTY = new class_1799("Air", null, 0);

    private final String name;
    private final class_9280 modelData;
    int count;

    public class_1799(String name, class_9280 modelData, int count) {
        this.name = name;
        this.modelData = modelData;
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public class_1799 method_7972() {
        return new class_1799(name, modelData, count);
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(name);
    }

    /** The value of a data component; only custom model data is held. */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> component) {
        return component == class_9334.field_49637 ? (T) modelData : null;
    }

    boolean sameItem(class_1799 other) {
        return name.equals(other.name) && Objects.equals(modelData, other.modelData);
    }
}
