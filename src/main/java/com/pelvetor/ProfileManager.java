/*
 * Stores named armor profiles, each a name mapped to an array of per-slot strings, in one static
 * map that is loaded from a JSON file in the Fabric config directory when the class is first used.
 * createProfile and deleteProfile write the whole map back to the file after each change.
 */
package com.pelvetor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ProfileManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type DATA_TYPE =
        new TypeToken<Map<String, String[]>>() {}.getType();
    private static final Path FILE_PATH = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("auto_armor_profiles.json");

    /**
     * Loaded once at class initialization; later changes to the file on disk are not read.
     */
    private static Map<String, String[]> data = load();

    private static Map<String, String[]> load() {
        if (!Files.exists(FILE_PATH)) return new HashMap<>();
        try (Reader reader = Files.newBufferedReader(FILE_PATH, StandardCharsets.UTF_8)) {
            Map<String, String[]> loaded = GSON.fromJson(reader, DATA_TYPE);
            // An empty file parses to null, which becomes an empty map.
            return loaded != null ? loaded : new HashMap<>();
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /**
     * On a write error the in-memory map keeps the change but the file does not.
     */
    private static void save() {
        try (Writer writer = Files.newBufferedWriter(FILE_PATH, StandardCharsets.UTF_8)) {
            GSON.toJson(data, DATA_TYPE, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The array itself is stored, and an existing entry with the same name is replaced.
     */
    public static void createProfile(String name, String[] materials) {
        data.put(name, materials);
        save();
    }

    public static String[] getProfile(String name) {
        return data.get(name);
    }

    /**
     * The file is rewritten only when an entry was actually removed.
     */
    public static boolean deleteProfile(String name) {
        boolean removed = data.remove(name) != null;
        if (removed) save();
        return removed;
    }

    /**
     * Returns the live map, so edits made through it bypass save.
     */
    public static Map<String, String[]> listProfiles() {
        return data;
    }
}
