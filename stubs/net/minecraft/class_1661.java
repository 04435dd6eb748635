// Stand-in for Minecraft's player inventory: 36 slots of stacks; stacks of one item merge.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        Arrays.fill(slots, class_1799.EMPTY);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    /** Puts a stack in: onto a stack of the same item, else into the first empty slot. */
    public void insert(class_1799 stack) {
        for (class_1799 s : slots) {
            if (!s.method_7960() && s.sameItem(stack)) {
                s.count += stack.count;
                return;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack;
                return;
            }
        }
    }

    /** Takes up to n of the item out. */
    public void remove(class_1799 item, int n) {
        for (class_1799 s : slots) {
            int taken = s.method_7960() || !s.sameItem(item) ? 0 : Math.min(n, s.count);
            s.count -= taken;
            n -= taken;
        }
    }
}
