package com.norveto.navratrivideostatus2018;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the clip whose URL comes in the "videourl" extra. Back goes through the interstitial
 * countdown of AdUtils, and the screen closes when that lets it go on.
 */
public class VideoloadActivity extends Activity implements AdCloseListener {
    AdUtils adUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoloadactivity);
        adUtils = new AdUtils(this);

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        adUtils.showInterstitialAd(this);
    }

    @Override
    public void onAdClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        adUtils.onDestroy();
        super.onDestroy();
    }
}
