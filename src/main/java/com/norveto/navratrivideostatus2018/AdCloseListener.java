package com.norveto.navratrivideostatus2018;

/**
 * This interface is used to tell when Interstitial AD close
 */
public interface AdCloseListener {
    /**
     * Called when the caller may go on: after an ad closes, fails to load, or is skipped.
     */
    void onAdClose();
}
