package com.github.dalnovel.loginto.libs.folialib.impl;

/**
 * An interface to hold scheduler implementations.
 * <p>Any platform scheduler implementation needs to implement this interface.
 */
public interface PlatformScheduler extends ServerImplementation {
}
