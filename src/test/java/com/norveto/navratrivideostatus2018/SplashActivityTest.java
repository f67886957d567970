package com.norveto.navratrivideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSplashCountsTheLaunchThenOpensTheListAndFinishes() throws Exception {
        Splash_Activity splash = (Splash_Activity) Phone.launchApp();
        assertEquals(1, Preferences.getPreference_int(app, "count"));
        assertFalse(Preferences.getPreference(app, "date").isEmpty());

        assertEquals(VideoActivity.class.getName(), Phone.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashCancelsItAndOpensNothing() throws Exception {
        Splash_Activity splash = (Splash_Activity) Phone.launchApp();
        splash.onBackPressed();

        Phone.idleUntil(() -> splash.mLoadingTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(splash.mLoadingTask.isCancelled());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void receiverIsRegistered() throws Exception {
        ComponentName receiver = new ComponentName(app, MyReceiver.class);
        assertEquals(MyReceiver.class.getName(), app.getPackageManager().getReceiverInfo(receiver, 0).name);
    }
}
