package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.ba;
import jp.co.cyberagent.android.gpuimage.a.bb;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Earlybird look: faded warm vintage tones and dark corners.
 */
public class FilterEarlybird extends v {
    public FilterEarlybird(Context context) {
        super(Arrays.<u>asList(
                new l(0.9f),
                new aq(0.9f),
                new bb(6500.0f, 0.0f),
                new ba(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.8f)));
    }
}
