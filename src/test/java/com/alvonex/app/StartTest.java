/*
 * Launches the app's own launcher activity, then replaces it with each screen it starts for as
 * long as the current one is finishing, so the test lands on the first screen that stays open.
 * After the main looper drains, it prints that screen's class, saves a picture of it and checks
 * that it is the login screen.
 */
package com.alvonex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: opens the manifest's launcher activity as a user would, against the local
 * Google API server, follows the screens it opens, prints the one showing and writes its picture
 * to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void signedOutStartShowsSignIn() throws Exception {
        // Limiting the intent to this app's package makes resolveActivity pick this app's launcher
        // and no other installed app's.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // visible() attaches the window, so the decor view is laid out and has a size when it is
        // drawn below.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name)
                .asSubclass(Activity.class), launch).setup().visible().get();
        Intent next;
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is followed once. The loop stops at a screen that is not finishing or that started
        // nothing.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().visible().get();
        }
        // Runs work posted to the main looper, so late UI changes show in the print and the
        // picture.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + activity.getClass().getName());

        View root = activity.getWindow().getDecorView().getRootView();
        // The bitmap takes the laid-out size of the screen set by the @Config qualifier: 360x640
        // dp, which is twice that in pixels at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class selects NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        // The target directory is not created here. If it is missing, the stream throws before the
        // assertion runs.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("com.alvonex.app.login.LoginActivity", activity.getClass().getName());
    }
}
