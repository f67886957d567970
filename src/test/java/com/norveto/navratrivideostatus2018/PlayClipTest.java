package com.norveto.navratrivideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.VideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayClipTest {
    @Rule
    public final Phone.SampleServer sampleServer = new Phone.SampleServer();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tappingAThumbnailPlaysThatClip() throws Exception {
        VideoActivity screen = Phone.start();
        Phone.idleUntil(() -> screen.listvideo.getChildCount() == 3);

        String[] clips = {Phone.SAMPLE + "garba.mp4", Phone.SAMPLE + "dandiya.mp4"};
        for (int i = 0; i < clips.length; i++) {
            screen.listvideo.getChildAt(i).findViewById(R.id.imageViewphotogridview).performClick();
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(122, started.requestCode);

            VideoloadActivity player = (VideoloadActivity) Phone.launch(started.intent);
            ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
            assertEquals(clips[i], video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
    }

    @Test
    public void backClosesFourPlayersAtOnceAndTheFifthAfterItsInterstitial() throws Exception {
        for (int left = 3; left >= 0; left--) {
            VideoloadActivity player = player();
            player.onBackPressed();
            assertTrue(player.isFinishing());
            assertEquals(left, countdown());
        }

        VideoloadActivity fifth = player();
        fifth.onBackPressed();
        assertFalse(fifth.isFinishing());
        Phone.idleUntil(fifth::isFinishing);
        assertEquals(AdUtils.SHOW_INTERSTITIAL_AD_COUNT, countdown());
    }

    @Test
    public void interstitialEverytimeDecreaseCountAndNoConnection() throws Exception {
        AdUtils adUtils = player().adUtils;
        boolean[] closed = {false};

        adUtils.showInterstitialAdEverytime(() -> closed[0] = true);
        assertFalse(closed[0]);
        Phone.idleUntil(() -> closed[0]);
        assertEquals(AdUtils.SHOW_INTERSTITIAL_AD_COUNT, countdown());

        for (int i = 0; i <= AdUtils.SHOW_INTERSTITIAL_AD_COUNT; i++) {
            adUtils.decreaseCount();
        }
        assertEquals(0, countdown());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        closed[0] = false;
        adUtils.showInterstitialAd(() -> closed[0] = true);
        assertTrue(closed[0]);
        assertEquals(0, countdown());
    }

    private static VideoloadActivity player() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoloadActivity.class)
                .putExtra("videourl", Phone.SAMPLE + "garba.mp4");
        return Robolectric.buildActivity(VideoloadActivity.class, intent).setup().get();
    }

    private int countdown() {
        return PrefsUtils.getInt(app, AdUtils.TAG_SHOW_INTERSTITIAL_AD_COUNT, AdUtils.SHOW_INTERSTITIAL_AD_COUNT);
    }
}
