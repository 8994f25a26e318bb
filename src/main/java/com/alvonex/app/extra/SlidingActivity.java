package com.alvonex.app.extra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jude.swipbackhelper.SwipeBackHelper;

/**
 * Ties SwipeBackHelper to the activity lifecycle: onCreate and getCurrentPage are called in onCreate,
 * onPostCreate in onPostCreate, and onDestroy in onDestroy.
 */
public class SlidingActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attach the helper to this activity and configure it
        SwipeBackHelper.onCreate(this);

        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)
                .setSwipeSensitivity(0.5f)
                .setSwipeRelateEnable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy, matching the onCreate call made in onCreate.
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        SwipeBackHelper.onPostCreate(this);
    }
}
