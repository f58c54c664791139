// Stands in for Cobblemon's event observable: each posted event goes to the subscribers in turn.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.Priority;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private final List<Function1<T, Unit>> subscribers = new ArrayList<>();

    /**
     * Every subscriber here has the same priority, so they run in the order they subscribed.
     */
    public void subscribe(Priority priority, Function1<T, Unit> handler) {
        subscribers.add(handler);
    }

    public void post(T event) {
        for (Function1<T, Unit> subscriber : subscribers) {
            subscriber.invoke(event);
        }
    }
}
