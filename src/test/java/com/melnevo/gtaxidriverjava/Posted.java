/*
 * Records, in order, each event posted on BaseActivity.eventBus from listen until stop, so a test
 * can check what a step produced and filter it by type with of. Subscribing to Object receives
 * every event under EventBus's default delivery to supertype subscribers.
 */
package com.melnevo.gtaxidriverjava;

import com.com.thegoldb.common.components.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Collects what is posted on the app's event bus while it is registered. */
public class Posted {
    public final List<Object> events = new ArrayList<>();

    public static Posted listen() {
        Posted posted = new Posted();
        BaseActivity.eventBus.register(posted);
        return posted;
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    public <T> List<T> of(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : events) {
            if (type.isInstance(event)) {
                found.add(type.cast(event));
            }
        }
        return found;
    }

    public void stop() {
        BaseActivity.eventBus.unregister(this);
    }
}
