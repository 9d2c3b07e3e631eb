package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.ba;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Sierra look: faded, soft vintage colour with a light vignette.
 */
public class FilterSierra extends v {
    public FilterSierra(Context context) {
        super(Arrays.<u>asList(
                new l(0.8f),
                new aq(0.85f),
                new e(0.05f),
                new ba(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.4f, 0.9f)));
    }
}
