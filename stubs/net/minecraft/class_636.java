// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): slot clicks on the player's screen.
package net.minecraft;

import java.util.List;

public class class_636 {
    /**
     * clickSlot on a player-screen slot: 5-8 armor, 9-35 main inventory, 36-44 hotbar.
     * PICKUP swaps the cursor stack with the slot's; THROW drops the slot's stack.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_746 player) {
        if (slotId < 5 || slotId > 44) throw new IllegalArgumentException("no such slot: " + slotId);
        class_1703 handler = player.field_7512;
        class_1799 put = action == class_1713.field_7790 ? handler.cursor : class_1799.field_8037;
        class_1799 taken;
        if (slotId <= 8) {
            taken = player.armor[slotId - 5];
            player.armor[slotId - 5] = put;
        } else {
            List<class_1799> main = player.inventory.method_67533();
            taken = main.set(slotId >= 36 ? slotId - 36 : slotId, put);
        }
        if (action == class_1713.field_7790) handler.cursor = taken;
    }
}
