// Stand-in for Minecraft's EquipmentSlot (class_1304): the four armor slots, in player-screen order 5-8.
package net.minecraft;

public enum class_1304 {
    field_6169, // HEAD
    field_6174, // CHEST
    field_6172, // LEGS
    field_6166  // FEET
}
