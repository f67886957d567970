package com.norveto.navratrivideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import videoserver.FileServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private static final List<String> SAMPLE_NAMES = Arrays.asList("Garba Night", "Dandiya Raas", "Durga Aarti");

    @Rule
    public final Phone.SampleServer sampleServer = new Phone.SampleServer();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchFetchesTheListWithThumbnailsAndSavesIt() throws Exception {
        VideoActivity screen = Phone.start();
        Phone.idleUntil(() -> Phone.thumbnailsShown(screen.listvideo, 3));

        assertEquals(SAMPLE_NAMES, Phone.rowNames(screen.listvideo));
        assertFalse(screen.dialog.isShowing());
        assertEquals("sample-banner", Preferences.getPreference(app, "ADID"));
        assertEquals("sample-interstitial", Preferences.getPreference(app, "INSTID"));
        assertTrue(Preferences.getPreference(app, "response").contains("Dandiya Raas"));
        assertTrue(((ViewGroup) screen.findViewById(R.id.main_adTopBanner)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void laterLaunchTheSameDayBuildsTheListFromTheSavedResponse() throws Exception {
        VideoActivity first = Phone.start();
        Phone.idleUntil(() -> first.listvideo.getAdapter() != null);
        sampleServer.server.stop(0);

        VideoActivity again = Phone.start();
        Phone.idleUntil(() -> again.listvideo.getChildCount() == 3);
        assertEquals(SAMPLE_NAMES, Phone.rowNames(again.listvideo));
        AdView banner = (AdView) ((ViewGroup) again.findViewById(R.id.main_adTopBanner)).getChildAt(0);
        assertEquals("Ad sample-banner", banner.getText().toString());
    }

    @Test
    public void missingOrEmptyAnswerToastsAndClosesTheScreen() throws Exception {
        new File(folder.getRoot(), "empty.txt").createNewFile();
        HttpServer emptyServer = FileServer.start(folder.getRoot(), 0);
        String empty = "http://127.0.0.1:" + emptyServer.getAddress().getPort() + "/empty.txt";
        try {
            for (String url : new String[] {Phone.SAMPLE + "missing.txt", empty}) {
                VideoActivity.VIDEO_LIST_URL = url;
                VideoActivity screen = Robolectric.buildActivity(VideoActivity.class).setup().get();
                Phone.idleUntil(screen::isFinishing);

                assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
                assertFalse(screen.dialog.isShowing());
                assertEquals("", Preferences.getPreference(app, "response"));
            }
        } finally {
            emptyServer.stop(0);
        }
    }

    @Test
    public void withoutConnectionADialogSaysSoAndTheListStaysEmpty() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class).setup().get();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(screen.dialog);
        assertNull(screen.listvideo.getAdapter());
    }

    @Test
    public void dayCheckFetchesOnTheFirstLaunchOfADayOnly() {
        CommonUtils.getCurrentdateForcheckUpdate(app);
        assertFalse(Preferences.getPreference_boolean(app, "callApi"));
        CommonUtils.getCurrentdateForcheckUpdate(app);
        assertTrue(Preferences.getPreference_boolean(app, "callApi"));

        Preferences.setPreference(app, "date", "2018-10-10");
        CommonUtils.getCurrentdateForcheckUpdate(app);
        assertFalse(Preferences.getPreference_boolean(app, "callApi"));
    }
}
