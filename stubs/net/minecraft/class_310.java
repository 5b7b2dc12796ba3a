// Stand-in for Minecraft's MinecraftClient (class_310): the player, the interaction manager, the open screen and the key list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    static final int GUI_WIDTH = 427, GUI_HEIGHT = 240; // an 854x480 window at GUI scale 2
    private static class_310 instance;

    public class_746 field_1724;
    public class_636 field_1761;
    public class_437 field_1755;
    public final List<class_304> keys = new ArrayList<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: null closes; a new screen is initialised with the client and the window's size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.field_22787 = this;
        screen.field_22789 = GUI_WIDTH;
        screen.field_22790 = GUI_HEIGHT;
        screen.method_37067();
        screen.method_25426();
    }
}
