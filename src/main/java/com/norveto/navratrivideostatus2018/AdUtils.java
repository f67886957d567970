package com.norveto.navratrivideostatus2018;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Handles one banner and one interstitial. showInterstitialAd keeps a countdown in preferences, so
 * with network it shows an ad only on every fifth call.
 */
public class AdUtils {

    // banner ad unit id
    public static final String TEST_BANNER_AD_ID = "YOUR_AD_UNIT_ID";

    // interstitial ad unit id
    public static final String TEST_INSTERSTITIAL_AD_ID =  "YOUR_AD_UNIT_ID";

    // count key for save how much time interstitial AD shown
    public static final String TAG_SHOW_INTERSTITIAL_AD_COUNT = "ShowInterstitialAd";

    /**
     * Number of calls skipped before the interstitial AD is shown
     * choices :
     * 0 = every time
     * 1 = after 1 AD show & closed show next AD
     * 2 = "
     * .
     * .
     */
    public static final int SHOW_INTERSTITIAL_AD_COUNT = 4;

    /**
     * Boolean to tell whether activity is active or not
     * used for checking activity state
     * while AD rendering
     */
    boolean isDestroy = false;

    // Ad loading dialog
    ProgressDialog dialog;

    // Banner AD
    AdView bannerAd;

    /**
     * Replaced by a new instance after every close or load failure. The new one has no listener
     * until the next show call sets one.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Built in initInterstitialAd and reused when a show call finds the ad not yet loaded.
     */
    AdRequest adRequest;

    // activity context
    Context context;

    // ADMOBs ad id
    public String ADMOB_BANNER_AD_ID=null, ADMOB_INTERSTITIAL_AD_ID=null;

    /**
     * The ad unit ids are read once, here. Ids VideoActivity saves later take effect only in a new
     * AdUtils.
     */
    public AdUtils(Context context) {
        this.context = context;
        ADMOB_BANNER_AD_ID=Preferences.getPreference(context,"ADID");
        ADMOB_INTERSTITIAL_AD_ID=Preferences.getPreference(context,"INSTID");


        // Preloads so the first eligible show can display without waiting.
        initInterstitialAd();
    }

    /**
     * Create and load Banner AD as well as
     * Add AD id LinearLayout which is passed as argument
     *
     * @param llBottomBanner bottom linear layout where AD is placed
     */
    public void addBannerAd(LinearLayout llBottomBanner) {
        // Without a connection no view is added, so bannerAd may stay null. onResume, onPause and
        // onDestroy check for null for this case.
        if (CommonUtils.isNetworkAvailable(this.context)) {
            // create AD instance
            bannerAd = new AdView(this.context);
            // Uses the id read in the constructor, not any value saved since.
            bannerAd.setAdUnitId(ADMOB_BANNER_AD_ID);
            bannerAd.setAdSize(AdSize.BANNER);

            // add above created AD to linear layout
            llBottomBanner.addView(bannerAd);

            // build ad request
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }
    }

    /**
     * Banner AD require onPause & onResume to properly work
     */
    public void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    /**
     * mark the activity as closing, destroy the banner AD and dismiss the loading dialog
     */
    public void onDestroy() {
        // Checked by onAdLoaded so a late load shows nothing on a destroyed activity. In that case
        // adCloseListener is not called.
        isDestroy = true;

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (context != null) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }


    /**
     * Show Interstitial AD with a dialog on screen
     * <p>
     * SHOW_INTERSTITIAL_AD_COUNT: constant variable to tell after how much ad clicks AD show
     * "0" means every time ad show on click
     * Every time AD closes its load new AD and it is loaded,
     * so when user presses again AD it immediately shows
     *
     * @param adCloseListener this listener is used to manage work after AD close
     */
    public void showInterstitialAd(final AdCloseListener adCloseListener) {

        // Starting from SHOW_INTERSTITIAL_AD_COUNT = 4, calls see 4, 3, 2, 1, 0. The fifth call
        // shows the ad and resets the count to 4.
        int count = PrefsUtils.getInt(this.context, TAG_SHOW_INTERSTITIAL_AD_COUNT, SHOW_INTERSTITIAL_AD_COUNT);

        // No network or no interstitial leaves the count at 0, so the next call tries again.
        if (count == 0) {
            // if network in available then only load ad
            if (mInterstitialAd != null && CommonUtils.isNetworkAvailable(this.context)) {

                // reset count, and show ad
                PrefsUtils.putInt(this.context, TAG_SHOW_INTERSTITIAL_AD_COUNT, SHOW_INTERSTITIAL_AD_COUNT);

                // This spinner cannot be cancelled, so the user waits on it while the ad loads.
                // Every callback path below dismisses it.
                dialog = new ProgressDialog(context);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Showing ads");
                dialog.setCancelable(false);
                dialog.show();

                // If already preloaded, show it at once and drop the spinner. Otherwise the
                // spinner stays until onAdLoaded or onAdFailedToLoad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    mInterstitialAd.loadAd(adRequest);
                }

                // Replaces any listener left by an earlier call, so only the latest
                // adCloseListener is notified.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (context != null) {
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }

                        if (!isDestroy) {
                            if (mInterstitialAd != null) {
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    // Loaded but nothing to show: carry on as if the ad had
                                    // closed.
                                    adCloseListener.onAdClose();
                                }
                            } else {
                                adCloseListener.onAdClose();
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        if (context != null) {
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }

                        // Fresh instance and preload for the next eligible call. The count was
                        // already reset to 4 above.
                        initInterstitialAd();
                        adCloseListener.onAdClose();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // Starts loading the next ad before handing control back.
                        initInterstitialAd();
                        adCloseListener.onAdClose();
                    }
                });
            } else {
                // if connection is not available act normally
                adCloseListener.onAdClose();
            }
        } else {
            // decrease count, and don't show ad
            count--;
            // Stored only when not below 0. Going from 1 stores 0, which makes the next call show.
            if (count >= 0) {
                PrefsUtils.putInt(this.context, TAG_SHOW_INTERSTITIAL_AD_COUNT, count);
            }
            adCloseListener.onAdClose();
        }
    }

    /**
     * Create instance of AD object and assign ad request and ad unit
     */
    public void initInterstitialAd() {
        // A new instance each time, so the preload below starts from scratch.
        mInterstitialAd = new InterstitialAd(this.context);
        mInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_AD_ID);
        adRequest = new AdRequest.Builder().build();

        if (!mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * decrease count that interstitial ad is shown
     */
    public void decreaseCount() {

        // Same countdown step as the skip branch of showInterstitialAd, but it never shows an ad
        // and calls no listener.
        int count = PrefsUtils.getInt(this.context, TAG_SHOW_INTERSTITIAL_AD_COUNT, SHOW_INTERSTITIAL_AD_COUNT);

        // decrease count, and don't show ad
        count--;
        if (count >= 0) {
            PrefsUtils.putInt(this.context, TAG_SHOW_INTERSTITIAL_AD_COUNT, count);
        }
    }

    /**
     * Show Interstitial AD with a dialog on screen
     * <p>
     * Every time AD closes its load new AD and it is loaded,
     * so when user presses again AD it immediately shows
     *
     * @param adCloseListener this listener is used to manage work after AD close
     */
    public void showInterstitialAdEverytime(final AdCloseListener adCloseListener) {

            // if network in available then only load ad
            if (mInterstitialAd != null && CommonUtils.isNetworkAvailable(this.context)) {

                // Ignores the countdown and leaves it unchanged. Otherwise this is the same flow
                // as the count == 0 branch of showInterstitialAd.
                dialog = new ProgressDialog(context);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Showing ads");
                dialog.setCancelable(false);
                dialog.show();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    mInterstitialAd.loadAd(adRequest);
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (context != null) {
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }

                        if (!isDestroy) {
                            if (mInterstitialAd != null) {
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    adCloseListener.onAdClose();
                                }
                            } else {
                                adCloseListener.onAdClose();
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        if (context != null) {
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }

                        initInterstitialAd();
                        adCloseListener.onAdClose();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        initInterstitialAd();
                        adCloseListener.onAdClose();
                    }
                });
            } else {
                // if connection is not available act normally
                adCloseListener.onAdClose();
            }
    }






}
