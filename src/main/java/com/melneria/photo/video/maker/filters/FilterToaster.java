package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.ba;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Toaster look: burnt, warm orange centre and dark corners.
 */
public class FilterToaster extends v {
    public FilterToaster(Context context) {
        super(Arrays.<u>asList(
                new ao(1.2f, 1.0f, 0.85f),
                new l(1.3f),
                new e(0.05f),
                new ba(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.25f, 0.7f)));
    }
}
