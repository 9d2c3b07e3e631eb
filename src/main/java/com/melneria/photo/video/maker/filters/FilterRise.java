/*
 * Builds a GPUImage group that brightens, softens contrast, lifts shadows and warms white balance,
 * in that order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Rise look: soft, bright, warm glow with lifted shadows.
 */
public class FilterRise extends GPUImageFilterGroup {
    public FilterRise(Context context) {
        // Brightness +0.1 then contrast 0.9 turns 0.5 into 0.59. The highlight-shadow step lifts
        // shadows by 0.3 while highlights at 1.0 stay unchanged. White balance at 5800 K, a little
        // above the 5000 K neutral, warms last.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(0.1f),
                new GPUImageContrastFilter(0.9f),
                new GPUImageHighlightShadowFilter(0.3f, 1.0f),
                new GPUImageWhiteBalanceFilter(5800.0f, 0.0f)));
    }
}
