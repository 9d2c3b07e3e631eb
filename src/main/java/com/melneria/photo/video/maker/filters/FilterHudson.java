package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.bb;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Hudson look: cool, icy blue tint with extra contrast.
 */
public class FilterHudson extends v {
    public FilterHudson(Context context) {
        super(Arrays.<u>asList(
                new bb(4200.0f, 0.0f),
                new ao(0.9f, 1.0f, 1.15f),
                new l(1.2f),
                new e(0.05f)));
    }
}
