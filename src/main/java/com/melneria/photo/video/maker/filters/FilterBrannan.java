package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Brannan look: high contrast, muted colour, a metallic warm tone.
 */
public class FilterBrannan extends v {
    public FilterBrannan(Context context) {
        super(Arrays.<u>asList(
                new l(1.4f),
                new aq(0.7f),
                new ao(1.1f, 1.0f, 0.85f)));
    }
}
