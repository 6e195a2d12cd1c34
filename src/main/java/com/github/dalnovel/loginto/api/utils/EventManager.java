/*
 * Contract for registering typed event listeners by class and dispatching event objects to them.
 */
package com.github.dalnovel.loginto.api.utils;

import java.util.function.Consumer;

public interface EventManager {
    //event listeners
    <T> void register(Class<T> clazz, Consumer<T> consumer);

    //Event caller
    <T> void callEvent(T event);
}
