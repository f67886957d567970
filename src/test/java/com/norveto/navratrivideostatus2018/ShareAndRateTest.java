package com.norveto.navratrivideostatus2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareAndRateTest {
    @Rule
    public final Phone.SampleServer sampleServer = new Phone.SampleServer();

    @Test
    public void shareButtonOpensTheChooserWithTheAppsText() throws Exception {
        VideoActivity screen = Phone.start();
        screen.ivpopup.performClick();
        assertShareChooser(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backOnTheFirstLaunchShowsTheRatePrompt() throws Exception {
        VideoActivity screen = Phone.start();

        AlertDialog prompt = promptAfterBack(screen);
        assertEquals("Rate App", ((TextView) prompt.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        click(prompt, DialogInterface.BUTTON_NEUTRAL);
        assertShareChooser(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        click(promptAfterBack(screen), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());

        VideoActivity other = Robolectric.buildActivity(VideoActivity.class).setup().get();
        click(promptAfterBack(other), DialogInterface.BUTTON_POSITIVE);
        Intent rate = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.norveto.navratrivideostatus2018", rate.getDataString());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backOnTheSecondLaunchClosesTheScreen() throws Exception {
        Preferences.setPreference_int(RuntimeEnvironment.getApplication(), "count", 1);
        VideoActivity screen = Phone.start();

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static AlertDialog promptAfterBack(VideoActivity screen) {
        screen.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.norveto.navratrivideostatus2018"));
    }
}
