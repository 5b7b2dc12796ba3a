package com.pelvetor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class AutoArmorClient implements ClientModInitializer {

    private static class_304 cycleSetKey;
    private static class_304 toggleAutoKey;
    private static class_304 openGuiKey;
    private static class_304 equipElytraKey;
    private static class_304 bestPresetKey;
    private static class_304 netherPresetKey;

    @Override
    public void onInitializeClient() {
        // All keys share one category in the Controls screen
        class_304.class_11900 category = class_304.class_11900.method_74698(
                class_2960.method_60655("auto_armor", "main")
        );

        // I: cycle to next armor set (alphabetical order through all sets found in inventory)
        cycleSetKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_armor.cycle_set",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_I,
                category
        ));

        // O: open the GUI for picking a set by click
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_armor.open_gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                category
        ));

        // Unbound by default: toggle auto-equip/unequip
        toggleAutoKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_armor.toggle_auto",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN,
                category
        ));

        // Y: equip elytra then return to chestplate when landing
        equipElytraKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_armor.equip_elytra",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Y,
                category
        ));

        // U: equip best available armor (highest tier + best enchants per slot)
        bestPresetKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_armor.best_preset",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                category
        ));

        // N: equip Nether-safe set (gold helmet + boots for piglin protection, best for rest)
        netherPresetKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_armor.nether_preset",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_N,
                category
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ArmorSetHelper.onClientTick(client); // always runs, even when no player is loaded
            if (client.field_1724 == null) return;

            while (cycleSetKey.method_1436()) {
                ArmorSetHelper.cycleToNextSet(client.field_1724);
            }
            while (toggleAutoKey.method_1436()) {
                boolean nowEnabled = AutoArmorState.toggle();
                client.field_1724.method_7353(
                        class_2561.method_43470(nowEnabled
                                ? "[Auto Armor] Auto-equip/unequip: ON"
                                : "[Auto Armor] Auto-equip/unequip: OFF"),
                        true
                );
            }
            while (openGuiKey.method_1436()) {
                client.method_1507(new AutoArmorScreen());
            }
            while (equipElytraKey.method_1436()) {
                ArmorSetHelper.equipElytra(client.field_1724);
            }
            while (bestPresetKey.method_1436()) {
                ArmorSetHelper.equipBestPreset(client.field_1724);
            }
            while (netherPresetKey.method_1436()) {
                ArmorSetHelper.equipNetherPreset(client.field_1724);
            }
        });
    }
}
