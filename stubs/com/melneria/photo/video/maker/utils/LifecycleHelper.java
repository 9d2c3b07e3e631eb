/*
 * Stand-in for the photo editor's ad helper (full-screen ads are not rebuilt here): every call
 * does nothing.
 */
package com.melneria.photo.video.maker.utils;

import android.app.Activity;

public class LifecycleHelper {
    public LifecycleHelper(Activity activity) {
    }

    public void onResume() {
    }

    public void onFinish() {
    }
}
