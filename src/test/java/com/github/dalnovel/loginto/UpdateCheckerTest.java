/*
 * Tests the bundled update-checker library on hand-built JSON, with no network. It covers the
 * MinecraftVersion range, how the Modrinth, Hangar and Spigot providers each pick a version from a
 * response, and a full Schedule run whose provider is replaced. Each builder makes a minimal entry
 * with one game version and one loader. This lets a test mix entries that fall inside RANGE and
 * have the PAPER loader with entries that miss on either count.
 */
package com.github.dalnovel.loginto;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.MinecraftUpdateChecker;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.HangarProvider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.ModrinthProvider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.Provider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.SpigotProvider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.utils.Schedule;
import org.junit.jupiter.api.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class UpdateCheckerTest {
    private static final MinecraftVersion[] RANGE = MinecraftVersion.getRange(MinecraftVersion.V1_13, MinecraftVersion.V26_3);
    private static final Loader[] PAPER = {Loader.PAPER};

    private static String modrinth(String version, String gameVersion, String loader) {
        return "{\"name\":\"LoginTo " + version + "\",\"version_type\":\"release\",\"version_number\":\"" + version + "\",\"changelog\":\"\","
                + "\"game_versions\":[\"" + gameVersion + "\"],\"loaders\":[\"" + loader + "\"]}";
    }

    /**
     * The game version always sits under the PAPER key, and only the key of
     * platformDependenciesFormatted carries the loader. So the VELOCITY entries below differ from
     * a PAPER one in that key alone.
     */
    private static String hangar(String version, String gameVersion, String loader) {
        return "{\"name\":\"" + version + "\",\"channel\":{\"name\":\"Release\"},\"description\":\"\","
                + "\"platformDependencies\":{\"PAPER\":[\"" + gameVersion + "\"]},\"platformDependenciesFormatted\":{\"" + loader + "\":\"\"}}";
    }

    /**
     * Spigot answers with one resource object rather than a list, holding a single current
     * version.
     */
    private static String spigot(String version, String gameVersion) {
        return "{\"title\":\"LoginTo\",\"current_version\":\"" + version + "\",\"description\":\"\",\"supported_minecraft_versions\":[\"" + gameVersion + "\"]}";
    }

    @Test
    void theRangeRunsFromTheFirstReleaseToTheLast() {
        assertEquals("1.13", RANGE[0].getVersion());
        assertEquals("1.21.11", MinecraftVersion.V1_21_11.getVersion());
        assertEquals("26.3", RANGE[RANGE.length - 1].getVersion());
        assertEquals(MinecraftVersion.values().length, RANGE.length);
    }

    @Test
    void modrinthPicksTheFirstEntryWithAVersionOfTheRangeAndALoader() {
        ModrinthProvider provider = new ModrinthProvider();
        // 3.0 lists 1.8.8, which is outside RANGE, and 2.0 is for fabric only. That leaves 1.5 as
        // the first entry that matches both the range and the loader. getLatest ignores both
        // filters and takes 3.0, the first entry.
        String json = "[" + modrinth("3.0", "1.8.8", "paper") + "," + modrinth("2.0", "1.20.4", "fabric") + "," + modrinth("1.5", "1.20.4", "paper") + "]";
        assertEquals("1.5", provider.getLastSupportedVersion(RANGE, PAPER, json).getNewVersion());
        assertNull(provider.getLastSupportedVersion(RANGE, PAPER, "[" + modrinth("2.0", "1.20.4", "fabric") + "]"));
        assertEquals("3.0", provider.getLatest(json).getNewVersion());
    }

    @Test
    void hangarPicksTheFirstEntryWithAVersionOfTheRangeAndALoader() {
        HangarProvider provider = new HangarProvider();
        // The same trace as for Modrinth, with the entries wrapped in a result list: 1.5 is the
        // first supported entry and 3.0 the latest.
        String json = "{\"result\":[" + hangar("3.0", "1.8.8", "PAPER") + "," + hangar("2.0", "1.20.4", "VELOCITY") + "," + hangar("1.5", "1.20.4", "PAPER") + "]}";
        assertEquals("1.5", provider.getLastSupportedVersion(RANGE, PAPER, json).getNewVersion());
        assertNull(provider.getLastSupportedVersion(RANGE, PAPER, "{\"result\":[" + hangar("2.0", "1.20.4", "VELOCITY") + "]}"));
        assertEquals("3.0", provider.getLatest(json).getNewVersion());
    }

    @Test
    void spigotReadsTheOneResource() {
        SpigotProvider provider = new SpigotProvider();
        // 1.20.4 lies in RANGE, so 1.5 is returned. With 1.8.8 the result is null. getLatest still
        // gives 1.5, and a body with no current_version gives null.
        assertEquals("1.5", provider.getLastSupportedVersion(RANGE, PAPER, spigot("1.5", "1.20.4")).getNewVersion());
        assertNull(provider.getLastSupportedVersion(RANGE, PAPER, spigot("1.5", "1.8.8")));
        assertEquals("1.5", provider.getLatest(spigot("1.5", "1.8.8")).getNewVersion());
        assertNull(provider.getLatest("{}"));
    }

    /**
     * What a Schedule started with a provider that answers the json (or fails, for null) calls.
     */
    private static String check(String json) throws Exception {
        // Whichever callback the schedule fires completes this future. The get below throws
        // TimeoutException if none fires within 10 seconds.
        CompletableFuture<String> called = new CompletableFuture<>();
        // Overriding only getApiResponse keeps SpigotProvider's parsing but feeds it the given
        // json. A null json makes the call throw, and the message "offline" then reaches onError.
        Provider provider = new SpigotProvider() {
            @Override
            public String getApiResponse(String pluginIdentifier) {
                if (json == null) throw new IllegalStateException("offline");
                return json;
            }
        };
        // Responses are compared against 1.0.0, the version set here.
        Schedule schedule = new MinecraftUpdateChecker()
                .setPluginIdentifier("login-to")
                .setVersion("1.0.0")
                .setLoaders(PAPER)
                .setMinecraftVersionRange(MinecraftVersion.V1_13, MinecraftVersion.V26_3)
                .setCustomPluginProvider(provider)
                .onUpdatePresent(update -> called.complete("update " + update.getNewVersion()))
                .onNoUpdatePresent(() -> called.complete("no update"))
                .onError(error -> called.complete("error " + error.getThrowable().getMessage()))
                .start();
        try {
            return called.get(10, TimeUnit.SECONDS);
        } finally {
            // Stopped in finally, so that a schedule left over from one check, even a failed one,
            // keeps nothing running into the next.
            schedule.stop();
        }
    }

    @Test
    void aScheduleCallsBackWithTheResult() throws Exception {
        // 1.1.0 supports 1.21.4, inside the range, so it counts as an update. 1.0.0 equals the set
        // version, so there is none. A null json makes the provider throw.
        assertEquals("update 1.1.0", check(spigot("1.1.0", "1.21.4")));
        assertEquals("no update", check(spigot("1.0.0", "1.21.4")));
        assertEquals("error offline", check(null));
    }
}
