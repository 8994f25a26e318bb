package com.alvonex.app.extra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.d.a.c_2;

/**
 * Ties c_2 to the activity lifecycle: b and a are called in onCreate, c in onPostCreate, and d in
 * onDestroy.
 */
public class SlidingActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attach the helper to this activity and configure it
        c_2.b(this);

        c_2.a(this)
                .b(true)
                .a(0.5f)
                .a(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy, matching the b call made in onCreate.
        c_2.d(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        c_2.c(this);
    }
}
