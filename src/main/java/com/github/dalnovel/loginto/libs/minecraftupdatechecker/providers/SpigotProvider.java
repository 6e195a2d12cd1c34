/*
 * Reads a single resource object from Spigot's simple API, which describes only the current
 * version, so getLatest and getLastSupportedVersion return either that one version or null.
 * Loaders are ignored, and the type is always "release" since no type field is read.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.UpdateData;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

public class SpigotProvider extends Provider{

    private static final String SPIGOT_API_URL = "https://api.spigotmc.org/simple/0.2/index.php?action=getResource&id=%s";

    private UpdateData getUpdateDataFromObject(JsonObject json) {
        return new UpdateData(
                json.get("title").getAsString(),
                "release",
                json.get("current_version").getAsString(),
                json.get("description").getAsString()
        );
    }

    public JsonObject parse(String json) {
        return parseJsonObject(json);
    }

    @Override
    public UpdateData getLatest(String json) {
        JsonObject jsonObject = parse(json);
        // An empty object such as "{}" yields null instead of failing on a missing field.
        if(jsonObject == null || jsonObject.isEmpty())
            return null;
        return getUpdateDataFromObject(jsonObject);
    }

    @Override
    public UpdateData getLastSupportedVersion(MinecraftVersion[] versions, Loader[] loaders, String json) {
        JsonObject jsonObject = parse(json);
        if(jsonObject == null || jsonObject.isEmpty())
            return null;
        Iterator<JsonElement> gameVersions = jsonObject.get("supported_minecraft_versions").getAsJsonArray().iterator();

        boolean hasVersion = iterateGameVersion(gameVersions, versions);

        // When the current version lists none of the wanted game versions, null is returned; no
        // older release is considered.
        if(hasVersion)
            return getUpdateDataFromObject(jsonObject);
        return null;
    }

    @Override
    public String getApiResponse(String pluginIdentifier) throws Exception {
        return getDefaultApiResponse(SPIGOT_API_URL, pluginIdentifier);
    }
}
