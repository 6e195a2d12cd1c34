/*
 * Implemented by the key enums so YamlReader can resolve any of them by path.
 */
package com.github.dalnovel.loginto.common.data.files;

/**
 * A dotted path into one of the plugin's YAML files.
 */
public interface ValueKey {
    String value();
}
