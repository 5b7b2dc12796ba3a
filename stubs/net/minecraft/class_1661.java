// Stand-in for Minecraft's PlayerInventory (class_1661): the 36 main stacks, 0-8 hotbar, 9-35 main.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    public List<class_1799> method_67533() {
        return main;
    }
}
