/*
 * Drives a cold start the way the launcher would, checking each hand-off against the manifest and
 * the intents the code itself produces. Robolectric records activity starts instead of performing
 * them, so each screen is built by hand from the intent the previous one fired. The main looper is
 * paused, so the splash's delayed hand-off runs only when the test advances the clock. Two helpers
 * print a screen's visible text and render it at a fixed size to a PNG.
 */
package com.zalnotor.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.ui.MyApplication;
import com.zalnotor.sudoku.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the manifest's application, then its launcher activity, whose splash
 * hands over to the home screen after 600 ms. Prints what each screen shows and saves a screenshot of
 * each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launchReachesHomeScreen() throws Exception {
        // RuntimeEnvironment creates the application class the manifest names before the test
        // runs, so this fails if the manifest points at another class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The package manager answers from the manifest's MAIN/LAUNCHER filter, so this is the
        // intent a home screen would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        // setup() runs create, start, postCreate and resume and makes the window visible, so the
        // splash has scheduled its hand-off by the time it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show("splash", splash);
        // Delayed posts run only when the paused clock moves; advancing 600 ms runs every message
        // due by then, so the hand-off must be posted with a delay of at most 600 ms for the next
        // assertion to see it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Pops the recorded intent; a second call would return null because nothing is queued any
        // more.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the home screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the captured intent, so any extras the splash added reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs anything MainActivity posted to the main looper during setup before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        show("main", main);
        assertNotNull(main.findViewById(R.id.toolbar));
        assertNotNull(main.findViewById(R.id.nav_view));
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_button).getVisibility());
    }

    /**
     * Prints the visible text tree first, then measures and lays out the decor view explicitly, so
     * the drawing has a fixed 480 by 800 size whatever the emulated display reports.
     */
    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        print(root, "  ");
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Drawing writes real pixels only because the class uses NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory, and FileOutputStream
        // throws if target/ does not exist there.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }

    /**
     * Walks the tree depth first; an invisible or gone view is skipped together with its whole
     * subtree, and the indent is passed on unchanged, so every printed line has the same two-space
     * prefix.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
