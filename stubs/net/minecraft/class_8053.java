// Stand-in for Minecraft's ArmorTrim (class_8053): material and pattern.
package net.minecraft;

public record class_8053(class_6880 comp_3179, class_6880 comp_3180) {}
