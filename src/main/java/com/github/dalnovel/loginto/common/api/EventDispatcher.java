/*
 * Event bus behind the public API. Plugins register consumers per class, and callEvent delivers
 * synchronously on the calling thread to each consumer in registration order. Dispatch uses the
 * event's exact runtime class, so consumers registered for a superclass or interface are not
 * called.
 */
package com.github.dalnovel.loginto.common.api;

import com.github.dalnovel.loginto.api.LoginTo;
import com.github.dalnovel.loginto.api.events.PlayerLoginEvent;
import com.github.dalnovel.loginto.api.utils.EventManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps the consumers per event class. An event goes to those registered for its own class.
 */
public class EventDispatcher implements EventManager {

    private final Map<Class<?>, List<Consumer<?>>> consumers = new ConcurrentHashMap<>();

    @Override
    public <T> void register(Class<T> clazz, Consumer<T> consumer) {
        // The copy-on-write list lets events be delivered while another thread registers, without
        // a ConcurrentModificationException.
        consumers.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>()).add(consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void callEvent(T event) {
        for (Consumer<?> consumer : consumers.getOrDefault(event.getClass(), List.of())) {
            ((Consumer<T>) consumer).accept(event);
        }
    }

    public static void callPlayerLoginEvent(UUID uuid, String hashedPassword) {
        LoginTo.getApi().getEventManager().callEvent(new PlayerLoginEvent(uuid, hashedPassword));
    }
}
