/*
 * Loads a YAML file fully in the constructor, then serves values from the in-memory nested maps;
 * later edits to the file are not seen.
 */
package com.github.dalnovel.loginto.common.data.files;

import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

/**
 * Reads one YAML file once. Keys are dotted paths, so "settings.password" is the "password" entry
 * of the "settings" section.
 */
public class YamlReader {

    private final Map<String, Object> values;

    public YamlReader(File file) throws IOException {
        try (InputStream stream = Files.newInputStream(file.toPath())) {
            this.values = new Yaml().load(stream);
        }
    }

    public String getString(ValueKey key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public int getInt(ValueKey key) {
        // A missing entry throws NullPointerException on unboxing, and a non-number throws
        // ClassCastException.
        return ((Number) get(key)).intValue();
    }

    /**
     * A missing entry gives null.
     */
    @SuppressWarnings("unchecked")
    private Object get(ValueKey key) {
        Object value = values;
        // Walks one map level per segment: login.already-logged-in reads the "already-logged-in"
        // entry of the "login" map, and any step that is not a map yields null.
        for (String part : key.value().split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<String, Object>) value).get(part);
        }
        return value;
    }
}
