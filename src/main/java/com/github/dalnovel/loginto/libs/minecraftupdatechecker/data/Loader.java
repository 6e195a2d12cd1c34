/*
 * Lists the server and mod loaders a release can target; the Modrinth provider matches each
 * lowercase name exactly, and the Hangar provider matches it after uppercasing.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker.data;

public enum Loader {
    BUKKIT("bukkit"),
    SPIGOT("spigot"),
    PAPER("paper"),
    PURPUR("purpur"),
    FOLIA("folia"),
    BUNGEECORD("bungeecord"),
    VELOCITY("velocity"),
    WATERFALL("waterfall"),
    FABRIC("fabric"),
    FORGE("forge"),
    NEOFORGE("neoforge"),
    QUILT("quilt");

    private final String loader;

    Loader(String loader) { this.loader = loader; }
    public String getLoader() { return loader; }
}
