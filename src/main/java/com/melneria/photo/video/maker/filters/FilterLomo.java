package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.ba;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Lomo look: strong contrast, saturated colours and dark corners.
 */
public class FilterLomo extends v {
    public FilterLomo(Context context) {
        super(Arrays.<u>asList(
                new l(1.5f),
                new aq(1.5f),
                new ba(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
    }
}
