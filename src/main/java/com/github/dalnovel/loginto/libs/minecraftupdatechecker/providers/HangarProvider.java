package com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.UpdateData;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Reads the Hangar versions endpoint, whose response is an object holding the version list under
 * "result".
 */
public class HangarProvider extends Provider {

    private static final String HANGAR_API_URL = "https://hangar.papermc.io/api/v1/projects/%s/versions";

    /**
     * Parse a Hangar json object into an UpdateData object
     * @param object UpdateData element
     * @return UpdateData
     */
    private UpdateData getUpdateDataFromElement(JsonObject object) {
        // The channel name is used as the version type, and the version name fills both name
        // fields.
        return new UpdateData(
                object.get("name").getAsString(),
                object.get("channel").getAsJsonObject().get("name").getAsString(),
                object.get("name").getAsString(),
                object.get("description").getAsString()
        );
    }

    /**
     * Parse the response string into a JsonObject for this service API (Hangar)
     * @param json Hangar API response string
     * @return JsonObject
     */
    public JsonObject parse(String json) {
        return parseJsonObject(json);
    }

    /**
     * Get the UpdateData object from the response string linked to the latest plugin version
     * @param json response from API URL
     * @return UpdateData with latest version
     */
    @Override
    public UpdateData getLatest(String json) {
        JsonObject jsonObject = parse(json);
        // An empty result list means the project has no published versions, so there is nothing to
        // report.
        if(jsonObject == null || jsonObject.get("result").getAsJsonArray().isEmpty())
            return null;
        // Index 0 is treated as the latest version, so this depends on the order the API returns.
        JsonElement element = jsonObject.get("result").getAsJsonArray().get(0);
        return getUpdateDataFromElement(element.getAsJsonObject());
    }

    /**
     * Get the UpdateData object from the response that contains the latest supported plugin version
     * @param versions Supported versions
     * @param loaders Supported loaders
     * @param json API response string
     * @return UpdateData with latest supported version
     */
    @Override
    public UpdateData getLastSupportedVersion(MinecraftVersion[] versions, Loader[] loaders, String json) {
        JsonObject jsonObject = parse(json);
        if(jsonObject == null)
            return null;
        JsonArray resultArray = jsonObject.get("result").getAsJsonArray();
        // Entries are checked in response order, and the first one matching both a version and a
        // loader wins.
        for(JsonElement element : resultArray) {
            boolean hasLoader = false;
            // Game versions are read only from the PAPER platform list.
            Iterator<JsonElement> gameVersions = element.getAsJsonObject().get("platformDependencies").getAsJsonObject().get("PAPER").getAsJsonArray().iterator();

            boolean hasVersion = iterateGameVersion(gameVersions, versions);

            // Loader names are the keys of this object and are written in upper case. Each enum
            // value is upper-cased before comparing, e.g. "paper" matches "PAPER".
            Set<String> supportedLoaders = element.getAsJsonObject().get("platformDependenciesFormatted").getAsJsonObject().keySet();
            for(String loaderName : supportedLoaders) {
                for(Loader loader : loaders) {
                    if (loaderName.equals(loader.getLoader().toUpperCase(Locale.ROOT))) {
                        hasLoader = true;
                        // This only leaves the inner loop. The outer loop keeps running, but the
                        // flag stays true.
                        break;
                    }
                }
            }

            if(hasVersion && hasLoader)
                return getUpdateDataFromElement(element.getAsJsonObject());
        }
        // Returns null when no entry matches, the same result as an empty list.
        return null;
    }

    /**
     * Get the API response as a String
     * @param pluginIdentifier ID of the plugin (Hangar API)
     * @return API response string
     * @throws Exception connection error (url creation, stream reading etc ...)
     */
    @Override
    public String getApiResponse(String pluginIdentifier) throws Exception {
        return getDefaultApiResponse(HANGAR_API_URL, pluginIdentifier);
    }

}
