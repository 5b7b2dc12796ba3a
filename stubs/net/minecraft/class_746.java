// Stand-in for Minecraft's ClientPlayerEntity (class_746): worn armor, inventory, screen handlers, gliding and messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_746 {
    public final class_1703 field_7498 = new class_1703(0);
    public class_1703 field_7512 = field_7498;
    final class_1799[] armor = new class_1799[4];
    final class_1661 inventory = new class_1661();
    boolean gliding;
    final List<class_2561> messages = new ArrayList<>();

    public class_746() {
        Arrays.fill(armor, class_1799.field_8037);
    }

    public class_1799 method_6118(class_1304 slot) {
        return armor[slot.ordinal()];
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_6128() {
        return gliding;
    }

    /**
     * The overlay flag is ignored: action-bar messages join the list like chat ones.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }
}
