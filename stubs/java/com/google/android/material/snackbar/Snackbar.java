package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for material's Snackbar (not usable here): shows the message in a bar at the bottom of
 * the given content view and takes it away after the duration.
 */
public class Snackbar {
    public static final int LENGTH_SHORT = -1;

    private final FrameLayout parent;
    private final TextView bar;
    private final int duration;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new TextView(parent.getContext());
        bar.setText(text);
    }

    /** The view must be a FrameLayout such as android.R.id.content. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar((FrameLayout) view, text, duration);
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any other duration, even indefinite or custom milliseconds, gives 2750 ms here.
        parent.postDelayed(() -> parent.removeView(bar), duration == LENGTH_SHORT ? 1500 : 2750);
    }
}
