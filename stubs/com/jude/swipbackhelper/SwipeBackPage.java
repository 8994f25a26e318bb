// Stand-in for the SwipeBackHelper library's SwipeBackPage (not served by any registry). While
// enabled, a swipe that starts at the window's left edge (48dp times the sensitivity) and ends
// more than a third of the window width to the right finishes the activity. It sees the touches
// first by wrapping the window's callback. The relate (parallax) setting is only kept.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.MotionEvent;
import android.view.Window;

public class SwipeBackPage {
    private final Activity activity;
    private boolean enabled = true;
    private float sensitivity = 0.5f;
    private boolean relateEnabled;
    private boolean tracking;
    private float startX;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean relateEnabled) {
        this.relateEnabled = relateEnabled;
        return this;
    }

    void attach() {
        final Window window = activity.getWindow();
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    float edge = 48 * activity.getResources().getDisplayMetrics().density * sensitivity;
                    tracking = enabled && event.getX() < edge;
                    startX = event.getX();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && tracking) {
                    tracking = false;
                    if (event.getX() - startX > window.getDecorView().getWidth() / 3f) {
                        // The views under the finger get a cancel, not a click.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        activity.finish();
                    }
                }
                return super.dispatchTouchEvent(event);
            }
        });
    }
}
