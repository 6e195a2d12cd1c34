/*
 * Reuses LegacySpigotImplementation unchanged and only passes the FoliaLib instance on to its
 * constructor.
 */
package com.github.dalnovel.loginto.libs.folialib.impl;

import com.github.dalnovel.loginto.libs.folialib.FoliaLib;

public class LegacyPaperImplementation extends LegacySpigotImplementation {

    public LegacyPaperImplementation(FoliaLib foliaLib) {
        super(foliaLib);
    }
}
