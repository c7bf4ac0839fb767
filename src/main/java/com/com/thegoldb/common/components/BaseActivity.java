package com.com.thegoldb.common.components;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of every screen: the shared event bus, on which an activity is registered while it is
 * started.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * One bus for the whole app. A screen receives events only between its onStart and onStop.
     */
    public static EventBus eventBus = EventBus.getDefault();

    @Override
    protected void onStart() {
        super.onStart();
        try {
            eventBus.register(this);
        } catch (EventBusException e) {
            // A screen with no @Subscribe method only posts.
        }
    }

    @Override
    protected void onStop() {
        // A screen whose register call threw is not registered, so this check skips unregistering
        // it.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }
}
