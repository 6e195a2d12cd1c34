/*
 * Reads Modrinth's version list for a project: getApiResponse fetches the JSON array, getLatest
 * takes its first entry, and getLastSupportedVersion walks the entries in order and returns the
 * first whose game versions and loaders both match the caller's lists. Each chosen entry becomes
 * UpdateData through getUpdateDataFromElement. A body that is not an array, or an entry lacking a
 * field that is read, makes the Gson calls throw instead of returning null.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.UpdateData;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

public class ModrinthProvider extends Provider{

    private static final String MODRINTH_API_URL = "https://api.modrinth.com/v2/project/%s/version";

    private UpdateData getUpdateDataFromElement(JsonObject object) {
        return new UpdateData(
                object.get("name").getAsString(),
                object.get("version_type").getAsString(),
                object.get("version_number").getAsString(),
                object.get("changelog").getAsString()
        );
    }

    public JsonArray parse(String json) {
        return parseJsonArray(json);
    }

    @Override
    public UpdateData getLatest(String json) {
        JsonArray jsonArray = parse(json);
        if(jsonArray == null || jsonArray.isEmpty())
            return null;
        // Index 0 is treated as newest, so the result depends on the API listing newer versions
        // first.
        JsonElement element = jsonArray.get(0);
        return getUpdateDataFromElement(element.getAsJsonObject());
    }

    @Override
    public UpdateData getLastSupportedVersion(MinecraftVersion[] versions, Loader[] loaders, String json) {
        JsonArray jsonArray = parse(json);
        if(jsonArray == null || jsonArray.isEmpty())
            return null;
        for(JsonElement element : jsonArray) {
            Iterator<JsonElement> gameVersions = element.getAsJsonObject().get("game_versions").getAsJsonArray().iterator();

            boolean hasVersion = iterateGameVersion(gameVersions, versions);

            Iterator<JsonElement> supportedLoaders = element.getAsJsonObject().get("loaders").getAsJsonArray().iterator();

            // A loader matches only on exact, case-sensitive equality with the enum's lowercase
            // name, e.g. "paper" but not "Paper".
            boolean hasLoader = iterateLoaders(supportedLoaders, loaders);
            if(hasVersion && hasLoader)
                return getUpdateDataFromElement(element.getAsJsonObject());
        }
        return null;
    }

    @Override
    public String getApiResponse(String pluginIdentifier) throws Exception {
        return getDefaultApiResponse(MODRINTH_API_URL, pluginIdentifier);
    }
}
