// Stand-in game launcher: makes the stand-in client and player, loads the mods' client entrypoints from
// fabric.mod.json as Fabric does, then takes one player action a line from standard input, runs one
// client tick after each and prints the messages the mods sent the player. See README.md for the commands.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public final class GameLauncher {
    private static final String[] SLOT_NAMES = {"head", "chest", "legs", "feet"};

    public static void main(String[] args) throws IOException {
        class_310 client = new class_310();
        class_746 player = new class_746();
        client.field_1724 = player;
        client.field_1761 = new class_636();
        // Fabric runs the "main" entrypoints before these; only the "client" ones are loaded here.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        StringBuilder keys = new StringBuilder("key bindings:");
        for (class_304 key : client.keys) {
            keys.append(' ').append(key.translationKey).append('=').append(key.code > 0 ? String.valueOf((char) key.code) : "none");
        }
        System.out.println(keys);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(client, player, line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            // Fabric fires END_CLIENT_TICK at the end of every client tick, about twenty a second.
            // Here it fires once after each input line, even when the command failed.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            player.messages.forEach(m -> System.out.println(m.getString()));
            player.messages.clear();
        }
    }

    private static void run(class_310 client, class_746 player, String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "give" -> {
                Object2IntLinkedOpenHashMap<class_6880> enchantments = new Object2IntLinkedOpenHashMap<>();
                class_8053 trim = null;
                for (int i = 2; i < words.length; i++) {
                    String[] kv = words[i].split("=");
                    if (kv[0].equals("trim")) {
                        String[] pm = kv[1].split("/");
                        trim = new class_8053(entry(pm[1]), entry(pm[0]));
                    } else {
                        enchantments.put(entry(kv[0]), Integer.parseInt(kv[1]));
                    }
                }
                List<class_1799> main = player.inventory.method_67533();
                int free = main.indexOf(class_1799.field_8037);
                if (free < 0) throw new IllegalStateException("inventory full");
                main.set(free, new class_1799(new class_1792(class_2960.method_60655("minecraft", words[1])),
                        new class_9304(enchantments), trim));
            }
            case "click" -> client.field_1761.method_2906(player.field_7512.field_7763, Integer.parseInt(rest), 0,
                    class_1713.field_7790, player);
            case "key" -> {
                if (screen != null) return; // an open screen takes the keys, not the bindings
                for (class_304 key : client.keys) {
                    if (rest.length() == 1 ? key.code == Character.toUpperCase(rest.charAt(0))
                            : key.translationKey.endsWith("." + rest)) key.timesPressed++;
                }
            }
            case "glide" -> player.gliding = rest.equals("on");
            case "container" -> player.field_7512 = rest.equals("open") ? new class_1703(1) : player.field_7498;
            case "button" -> {
                for (class_339 widget : List.copyOf(screen.children)) {
                    if (widget instanceof class_4185 button && button.message.getString().contains(rest)) {
                        button.press();
                        return;
                    }
                }
                throw new IllegalArgumentException("no button: " + rest);
            }
            case "type" -> {
                for (class_339 widget : screen.children) {
                    if (widget instanceof class_342 field) {
                        field.method_1852(field.method_1882() + line.stripLeading().substring(4).replaceFirst("^ ", "")); // spaces are typed too
                        return;
                    }
                }
                throw new IllegalArgumentException("no text field in view");
            }
            case "scroll" -> screen.method_25401(0, 0, 0, Double.parseDouble(rest));
            case "show" -> show(player, screen);
            case "screenshot" -> {
                BufferedImage image = new BufferedImage(class_310.GUI_WIDTH, class_310.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
                class_332 context = new class_332(image);
                screen.method_25420(context, 0, 0, 0);
                screen.method_25394(context, 0, 0, 0);
                try {
                    ImageIO.write(image, "png", new File(rest));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                System.out.println("saved " + rest + "; text drawn: " + String.join(", ", context.drawnText));
            }
            default -> throw new IllegalArgumentException("unknown command: " + words[0]);
        }
    }

    private static class_6880 entry(String path) {
        return new class_6880(new class_5321(class_2960.method_60655("minecraft", path)));
    }

    private static String describe(class_1799 stack) {
        if (stack.method_7960()) return "-";
        StringBuilder sb = new StringBuilder(stack.item().id().method_12832());
        stack.enchantments().method_57539().forEach(e -> sb.append(' ').append(e.getKey().key().method_29177().method_12832())
                .append('=').append(e.getIntValue()));
        if (stack.trim() != null) sb.append(" trim=").append(stack.trim().comp_3180().key().method_29177().method_12832())
                .append('/').append(stack.trim().comp_3179().key().method_29177().method_12832());
        return sb.toString();
    }

    private static void show(class_746 player, class_437 screen) {
        StringBuilder worn = new StringBuilder("worn:");
        for (int i = 0; i < 4; i++) worn.append(' ').append(SLOT_NAMES[i]).append('=').append(describe(player.armor[i]));
        System.out.println(worn);
        if (!player.field_7512.cursor.method_7960()) System.out.println("cursor: " + describe(player.field_7512.cursor));
        List<class_1799> main = player.inventory.method_67533();
        for (int i = 0; i < main.size(); i++) {
            if (!main.get(i).method_7960()) System.out.println("slot " + (i < 9 ? 36 + i : i) + ": " + describe(main.get(i)));
        }
        if (screen == null) return;
        System.out.println("screen: " + screen.field_22785.getString());
        for (class_339 widget : screen.children) {
            System.out.println((widget instanceof class_342 ? "  field: " : "  button: ") + widget.shown().getString());
        }
    }
}
