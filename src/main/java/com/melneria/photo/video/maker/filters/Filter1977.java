package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * 1977 look: bright, rosy and saturated.
 */
public class Filter1977 extends v {
    public Filter1977(Context context) {
        super(Arrays.<u>asList(
                new aq(1.3f),
                new e(0.1f),
                new ao(1.1f, 0.92f, 1.0f)));
    }
}
