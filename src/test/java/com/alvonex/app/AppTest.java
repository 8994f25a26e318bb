package com.alvonex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.GoogleApiServer;

/**
 * Shared set-up of the tests: the app talks to the local Google API server, its package carries a
 * signing certificate as an installed app does, and nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpApp() {
        System.setProperty("api.root.url", GoogleApiServer.start());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).signatures = new Signature[]{new Signature("0011")};
        FirebaseAuth.getInstance().signOut();
    }

    /** ButterKnife turns its click listeners back on in the next main looper turn: let it. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void signIn() {
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("token"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, while background tasks go on. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Opens an activity and makes it visible before its background tasks start, as on a device,
     * where the network answers long after the screen shows.
     */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        final List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        T activity = Robolectric.buildActivity(type, intent).setup().visible().windowFocusChanged(true).get();
        // Robolectric leaves the window "not visible to the app", where no dropdown ever shows.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable task : held) new Thread(task).start();
        return activity;
    }
}
