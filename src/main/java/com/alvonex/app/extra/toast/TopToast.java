package com.alvonex.app.extra.toast;

import android.view.ViewGroup;

public class TopToast extends Toast {
    //region Static/create methods

    /**
     * Make a top toast.
     * @param rootView The root view for the screen.
     * @param text The text to show.
     * @param duration The duration.
     * @return The created toast.
     */
    public static Toast makeTopToast(ViewGroup rootView, String text, long duration) {
        // Same as makeToast with Position.TOP; the result is typed as the base Toast.
        return makeToast(Toast.Position.TOP, rootView, text, duration);
    }

    //endregion

    //region Constructor

    protected TopToast() {
        super(null);
    }

    //endregion
}
