// Stand-in for Minecraft's Component: literal or translated text; translations come from the lang files on the classpath.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface Component {
    Map<String, Map<String, String>> LANGS = new HashMap<>();

    String getString();

    static Component m_237113_(String text) { return () -> text; }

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
                try {
                    for (URL url : Collections.list(Component.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            json.keySet().forEach(k -> entries.put(k, json.get(k).getAsString()));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return entries;
            });
        }
    }
}
