package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.ba;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * X-Pro II look: vivid, high contrast warm colour with a strong vignette.
 */
public class FilterXproII extends v {
    public FilterXproII(Context context) {
        super(Arrays.<u>asList(
                new l(1.4f),
                new aq(1.3f),
                new ao(1.05f, 1.0f, 0.9f),
                new ba(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.2f, 0.7f)));
    }
}
