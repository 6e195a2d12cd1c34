package com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.UpdateData;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Base for one update source: fetch the raw text, then pick an entry from it. Subclasses supply
 * the URL and the JSON layout.
 */
public abstract class Provider {

    /**
     * Get the latest UpdateData from the API response
     * @param json response from API URL
     * @return UpdateData with latest version
     */
    public abstract UpdateData getLatest(String json);

    /**
     * Get the UpdateData object from the response that contains the latest supported plugin version
     * @param versions Supported versions
     * @param loaders Supported loaders
     * @param json API response string
     * @return UpdateData with latest supported version
     */
    public abstract UpdateData getLastSupportedVersion(MinecraftVersion[] versions, Loader[] loaders, String json);

    /**
     * Get the API response as a String
     * @param projectIdentifier project ID
     * @return API response string
     * @throws Exception connection error (url creation, stream reading etc ...)
     */
    public abstract String getApiResponse(String projectIdentifier) throws Exception;

    /**
     * Get a JsonObject
     * @param json json starting string
     * @return JsonObject
     */
    public JsonObject parseJsonObject(String json) {
        JsonObject element;
        // JsonParser.parseString exists only in newer Gson. On older Gson the call throws
        // NoSuchMethodError, so the instance parse method is used instead.
        try {
            // Malformed text or a root that is not an object throws rather than returning null.
            element = JsonParser.parseString(json).getAsJsonObject();
        } catch(NoSuchMethodError ignore) {
            element = new JsonParser().parse(json).getAsJsonObject();
        }
        return element;
    }

    /**
     * Get a JsonArray
     * @param json json starting string
     * @return JsonArray
     */
    public JsonArray parseJsonArray(String json) {
        JsonArray element;
        try {
            // Same fallback as parseJsonObject. A root that is not an array throws.
            element = JsonParser.parseString(json).getAsJsonArray();
        } catch(NoSuchMethodError ignore) {
            element = new JsonParser().parse(json).getAsJsonArray();
        }
        return element;
    }

    /**
     * Iterate a list of Minecraft versions and check if one is supported
     * @param iterator Minecraft version iterator
     * @param versions Supported Minecraft Versions
     * @return boolean
     */
    public boolean iterateGameVersion(Iterator<JsonElement> iterator, MinecraftVersion[] versions) {
        // Returns true at the first response version exactly equal to a requested one, e.g.
        // "1.20.4" matches "1.20.4" but not "1.20".
        while(iterator.hasNext()) {
            String gameVersion = iterator.next().getAsString();
            // An empty versions array never matches, so the result is false.
            for(MinecraftVersion version : versions) {
                if (gameVersion.equals(version.getVersion()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Iterate a list of Minecraft loaders and check if one is supported
     * @param iterator Minecraft loader iterator
     * @param loaders Supported Minecraft loaders
     * @return boolean
     */
    public boolean iterateLoaders(Iterator<JsonElement> iterator, Loader[] loaders) {
        // Matching is exact and case-sensitive against the lowercase loader names.
        while(iterator.hasNext()) {
            String loaderName = iterator.next().getAsString();
            for(Loader loader : loaders) {
                if (loaderName.equals(loader.getLoader()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Get the default API response: url connection
     * @param url API url
     * @param pluginIdentifier plugin id
     * @return API response string
     * @throws Exception connection error (url creation, stream reading etc ...)
     */
    public String getDefaultApiResponse(String url, String pluginIdentifier) throws Exception {
        // The identifier replaces %s in the template. URI.create throws IllegalArgumentException
        // if the result contains characters that are illegal in a URI.
        URL apiUrl = URI.create(String.format(url, pluginIdentifier)).toURL();

        URLConnection connection = apiUrl.openConnection();
        // Both timeouts are 5000 ms and bound each connect and each blocking read, so a stalled
        // server cannot hold the checker thread indefinitely.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);

        StringBuilder response = new StringBuilder();

        // Decoded as UTF-8, the charset of JSON. Try-with-resources closes the stream even
        // when reading fails.
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped when joining, which JSON parsing tolerates.
                response.append(line);
            }
        }
        return response.toString();
    }
}
