package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.bb;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;
import jp.co.cyberagent.android.gpuimage.a.z;

/**
 * Rise look: soft, bright, warm glow with lifted shadows.
 */
public class FilterRise extends v {
    public FilterRise(Context context) {
        super(Arrays.<u>asList(
                new e(0.1f),
                new l(0.9f),
                new z(0.3f, 1.0f),
                new bb(5800.0f, 0.0f)));
    }
}
