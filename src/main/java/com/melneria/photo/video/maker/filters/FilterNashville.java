package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.a.ao;
import jp.co.cyberagent.android.gpuimage.a.aq;
import jp.co.cyberagent.android.gpuimage.a.e;
import jp.co.cyberagent.android.gpuimage.a.l;
import jp.co.cyberagent.android.gpuimage.a.u;
import jp.co.cyberagent.android.gpuimage.a.v;

/**
 * Nashville look: washed-out peach and pink tones.
 */
public class FilterNashville extends v {
    public FilterNashville(Context context) {
        super(Arrays.<u>asList(
                new l(1.2f),
                new e(0.05f),
                new aq(1.2f),
                new ao(1.15f, 0.95f, 0.9f)));
    }
}
