package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.bb;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Lord Kelvin look: hot orange, saturated retro colour.
 */
public class FilterLordKelvin extends v {
    public FilterLordKelvin(Context context) {
        super(Arrays.<u>asList(
                new bb(7000.0f, 0.0f),
                new ao(1.2f, 1.0f, 0.8f),
                new aq(1.2f)));
    }
}
