// Stand-in for Minecraft's ComponentType (class_9331): the type of an item component.
package net.minecraft;

public final class class_9331<T> {}
