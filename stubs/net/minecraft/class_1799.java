// Stand-in for Minecraft's ItemStack (class_1799): one item with its enchantments and trim components.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;

/**
 * Stacks have no count here, so each holds a single item and isEmpty checks only for air. In
 * Minecraft, a stack with count 0 is empty too.
 */
public record class_1799(class_1792 item, class_9304 enchantments, class_8053 trim) {
    public static final class_1799 field_8037 = new class_1799(
            new class_1792(class_2960.method_60655("minecraft", "air")), new class_9304(new Object2IntLinkedOpenHashMap<>()), null);

    public boolean method_7960() {
        return item.equals(field_8037.item);
    }

    public class_1799 method_7972() {
        return new class_1799(item, enchantments, trim);
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    /**
     * Any component type but the trim gives null in this stub, where Minecraft returns the stack's
     * value for that type.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return type == class_9334.field_49607 ? (T) trim : null;
    }
}
