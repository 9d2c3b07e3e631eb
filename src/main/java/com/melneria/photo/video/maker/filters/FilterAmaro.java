package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ab;
import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Amaro look: brighter, warmer light with more contrast and colour.
 */
public class FilterAmaro extends v {
    public FilterAmaro(Context context) {
        super(Arrays.<u>asList(
                new e(0.1f),
                new l(1.1f),
                new aq(1.3f),
                new ab(350.0f),
                new ao(1.05f, 1.05f, 0.95f)));
    }
}
