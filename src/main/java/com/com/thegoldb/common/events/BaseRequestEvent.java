package com.com.thegoldb.common.events;

import android.os.Handler;
import android.os.Looper;

import com.com.thegoldb.common.components.BaseActivity;

/**
 * A request to the server, seeded with the result that is posted when no reply comes in time.
 */
public class BaseRequestEvent {

    public static final long TIMEOUT_MILLIS = 20000;

    private boolean answered;

    public BaseRequestEvent(BaseResultEvent timeoutResult) {
        // The 20 s timer starts here, on the main thread, so build the event only when it is sent.
        new Handler(Looper.getMainLooper()).postDelayed(() -> answer(timeoutResult), TIMEOUT_MILLIS);
    }

    /**
     * Posts the reply, or the seeded timeout result, whichever comes first; the later one is dropped.
     */
    public synchronized void answer(Object result) {
        if (answered) {
            return;
        }
        // Set under the lock before posting, so a reply and the timeout racing on two threads post
        // only once.
        answered = true;
        BaseActivity.eventBus.post(result);
    }
}
