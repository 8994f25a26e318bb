package com.alvonex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.AsyncTask;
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
import java.util.concurrent.atomic.AtomicInteger;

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
        ShadowPausedAsyncTask.overrideExecutor(AppTest::serial);
    }

    /**
     * The background tasks a test started answer within it, not in the next test's looper, where
     * they would redraw its stale screens; ButterKnife turns its click listeners back on in the
     * next main looper turn: let it.
     */
    @After
    public void idleMainLooper() throws Exception {
        waitUntil(() -> running.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final AtomicInteger running = new AtomicInteger();

    /** The task, counted while it runs. */
    private static Runnable counted(Runnable task) {
        running.incrementAndGet();
        return () -> {
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        };
    }

    /** AsyncTask's own executor, counting the tasks. */
    static void serial(Runnable task) {
        AsyncTask.SERIAL_EXECUTOR.execute(counted(task));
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

    /** An address where no server answers. */
    static final String NO_SERVER = "http://localhost:1/";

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
        ShadowPausedAsyncTask.overrideExecutor(AppTest::serial);
        for (Runnable task : held) new Thread(counted(task)).start();
        return activity;
    }
}
