/*
 * Shows messages to the user: a long Android toast, or a TopToast in a given view group, posted to
 * the activity's UI thread so that it can be called from any thread.
 */
package com.alvonex.app.extra;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvonex.app.extra.toast.TopToast;

/**
 * Toast related utility methods
 */
public class ToastHelper {
    // Show toast
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showSnackbarOnUiThread(final ViewGroup viewGroup, final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopToast.makeTopToast(viewGroup, message, 3000L).show();
            }
        });
    }
}
