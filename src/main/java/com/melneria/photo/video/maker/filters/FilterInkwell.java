package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;
import jp.co.cyberagent.android.gpuimage.a.x;

/**
 * Inkwell look: black and white with added contrast.
 */
public class FilterInkwell extends v {
    public FilterInkwell(Context context) {
        super(Arrays.<u>asList(
                new x(),
                new l(1.2f)));
    }
}
