// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): enchantment entries and their levels.
package net.minecraft;

import java.util.Set;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

public record class_9304(Object2IntMap<class_6880> levels) {
    public boolean method_57543() {
        return levels.isEmpty();
    }

    public Set<Object2IntMap.Entry<class_6880>> method_57539() {
        return levels.object2IntEntrySet();
    }
}
