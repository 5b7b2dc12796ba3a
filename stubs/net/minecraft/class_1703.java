// Stand-in for Minecraft's ScreenHandler (class_1703): a container's sync id and the stack on the cursor.
package net.minecraft;

public class class_1703 {
    public final int field_7763;
    class_1799 cursor = class_1799.field_8037;

    public class_1703(int syncId) {
        field_7763 = syncId;
    }
}
