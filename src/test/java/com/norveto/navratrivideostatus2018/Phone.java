package com.norveto.navratrivideostatus2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import videoserver.FileServer;

/** Runs the app as a phone would, for the tests and the start. */
final class Phone {
    static final String SAMPLE = "http://127.0.0.1:" + FileServer.PORT + "/";
    // The sample's thumbnails are 160 px wide, no_image 96.
    static final int THUMBNAIL_WIDTH = 160;

    /** Serves stubs/sample during a test, with the app's list URL pointed at it. */
    static class SampleServer extends ExternalResource {
        HttpServer server;

        @Override
        protected void before() throws IOException {
            server = FileServer.start(new File("stubs/sample"), FileServer.PORT);
            VideoActivity.VIDEO_LIST_URL = SAMPLE + "navaratri.txt";
        }

        @Override
        protected void after() {
            server.stop(0);
        }
    }

    /** Lets the main thread run, a little at a time, until done holds; fails after 15 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Starts the activity that the intent names, as the system does. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity launchApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Launches the app and returns the list screen that the splash opens. */
    static VideoActivity start() throws Exception {
        return (VideoActivity) launch(nextStarted(launchApp()));
    }

    static boolean thumbnailsShown(ListView list, int rows) {
        if (list.getChildCount() < rows) {
            return false;
        }
        for (int i = 0; i < rows; i++) {
            Drawable image = ((ImageView) list.getChildAt(i).findViewById(R.id.imageViewphotogridview)).getDrawable();
            if (image == null || image.getIntrinsicWidth() != THUMBNAIL_WIDTH) {
                return false;
            }
        }
        return true;
    }

    static List<String> rowNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }
}
