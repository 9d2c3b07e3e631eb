package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.ba;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Sutro look: dark, desaturated purple-brown with heavy vignette.
 */
public class FilterSutro extends v {
    public FilterSutro(Context context) {
        super(Arrays.<u>asList(
                new e(-0.1f),
                new aq(0.7f),
                new ao(1.05f, 0.9f, 1.05f),
                new ba(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.2f, 0.7f)));
    }
}
