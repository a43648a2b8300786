// Stand-in for Minecraft's Component: literal text, or a key read from the lang files.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface Component {
    Map<String, Map<String, String>> LANGS = new HashMap<>();

    String getString();

    static Component m_237113_(String text) { return () -> text; }

    /**
     * Resolves a key only from the en_us.json of the namespace in its second segment on the
     * classpath, falling back to the key itself; Minecraft uses the loaded language, which covers
     * every namespace.
     */
    static Component m_237115_(String key) {
        return () -> {
            // A key such as "block.sapphire.combiner" is looked up in its namespace's en_us.json.
            String[] parts = key.split("\\.");
            String namespace = parts.length > 1 ? parts[1] : "minecraft";
            return lang(namespace).getOrDefault(key, key);
        };
    }

    private static Map<String, String> lang(String namespace) {
        synchronized (LANGS) {
            return LANGS.computeIfAbsent(namespace, ns -> {
                Map<String, String> entries = new HashMap<>();
                InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json");
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.keySet().forEach(k -> entries.put(k, json.get(k).getAsString()));
                }
                return entries;
            });
        }
    }
}
