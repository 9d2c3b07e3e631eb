/*
 * Stand-in for the screens' ad helper (full-screen ads are not rebuilt here): every call does
 * nothing.
 */
package com.melneria.photo.video.maker.utils;

import android.app.Activity;

public class ActivityHelper {
    public ActivityHelper(Activity activity) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void onScreenResume() {
    }

    public void onScreenClose() {
    }

    public void onBackClicked() {
    }
}
