// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.entity;

import java.util.UUID;

public interface Entity {
    UUID getUniqueId();
}
