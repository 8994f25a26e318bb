package com.alvonex.app.extra.toast;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A text banner added on top of a screen's root view and removed again after its duration.
 */
public class Toast {
    public enum Position { TOP }

    private final ViewGroup rootView;
    private String text;
    private long duration;

    protected Toast(ViewGroup rootView) {
        this.rootView = rootView;
    }

    protected static Toast makeToast(Position position, ViewGroup rootView, String text, long duration) {
        Toast toast = new Toast(rootView);
        toast.text = text;
        toast.duration = duration;
        return toast;
    }

    /**
     * The banner is added as the last child, so it is drawn over the content at the top of a
     * FrameLayout or RelativeLayout root.
     */
    public void show() {
        final TextView banner = new TextView(rootView.getContext());
        banner.setText(text);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFFD32F2F);
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(24, 24, 24, 24);
        rootView.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A ViewAnimator root hides every child it adds after the first one.
        banner.setVisibility(View.VISIBLE);
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.removeView(banner);
            }
        }, duration);
    }
}
