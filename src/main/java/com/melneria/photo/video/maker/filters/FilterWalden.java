package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.t;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Walden look: raised exposure, washed-out yellow tint.
 */
public class FilterWalden extends v {
    public FilterWalden(Context context) {
        super(Arrays.<u>asList(
                new t(0.3f),
                new aq(0.8f),
                new ao(1.05f, 1.05f, 0.85f)));
    }
}
