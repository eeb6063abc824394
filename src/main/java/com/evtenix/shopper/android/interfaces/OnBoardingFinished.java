/*
 * No-argument callback for the click that finishes onboarding.
 */
package com.evtenix.shopper.android.interfaces;

public interface OnBoardingFinished {
    void onBoardingFinishedClicked();
}
