/*
 * Posts a login notice as a JSON message to the URL set in config.yml. send blocks the calling
 * thread until the response arrives or the five-second timeout passes.
 */
package com.github.dalnovel.loginto.common.utils;

import com.github.dalnovel.loginto.bukkit.fileskeys.ConfigKeys;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.UUID;

import static com.github.dalnovel.loginto.bukkit.LoginTo.getConfigReader;

public class WebHooks {

    /**
     * Posts {"content": "..."} to the webhook URL of config.yml, when one is set. A failure is only
     * logged, so the login goes on.
     */
    public static void sendLoginWebhook(String name, UUID uuid) {
        String url = getConfigReader().getString(ConfigKeys.SETTINGS_WEBHOOKURL);
        // A missing key or a blank value turns the webhook off without any log.
        if (url == null || url.isBlank()) return;

        JsonObject body = new JsonObject();
        // Gson escapes the name into the JSON string; for player Hook the body is {"content":"Hook
        // (<uuid>) logged in"}, as the webhook test expects.
        body.addProperty("content", String.format("%s (%s) logged in", name, uuid));
        try {
            HttpResponse<Void> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                    .timeout(Duration.ofSeconds(5))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build(), HttpResponse.BodyHandlers.discarding());
            // Statuses of 300 and above are only warned about, and the response body is discarded
            // either way.
            if (response.statusCode() >= 300) LoggingUtils.warn("The login webhook answered %d", response.statusCode());
        } catch (Exception e) {
            LoggingUtils.warn("Could not send the login webhook: %s", e);
        }
    }
}
