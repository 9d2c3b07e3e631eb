package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Valencia look: faded, warm yellowish light with soft contrast.
 */
public class FilterValencia extends v {
    public FilterValencia(Context context) {
        super(Arrays.<u>asList(
                new l(0.9f),
                new e(0.08f),
                new ao(1.08f, 1.05f, 0.95f)));
    }
}
