package com.pelvetor;

public class AutoArmorState {

    // starts enabled: auto-equip/unequip and the elytra's swap back on landing run only while it is on
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    /** Flips auto-equip/unequip and returns the new state. */
    public static boolean toggle() {
        enabled = !enabled;
        return enabled;
    }
}
