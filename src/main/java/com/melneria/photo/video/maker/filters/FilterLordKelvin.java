/*
 * Builds a GPUImage group of warm white balance, a red-up, blue-down channel scale and extra
 * saturation, in that order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Lord Kelvin look: hot orange, saturated retro colour.
 */
public class FilterLordKelvin extends GPUImageFilterGroup {
    public FilterLordKelvin(Context context) {
        // 7000 K is well above the white balance filter's 5000 K neutral, so it warms strongly.
        // Red times 1.2 and blue times 0.8 push further toward orange, and saturation 1.2 comes
        // last to deepen the result.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageWhiteBalanceFilter(7000.0f, 0.0f),
                new GPUImageRGBFilter(1.2f, 1.0f, 0.8f),
                new GPUImageSaturationFilter(1.2f)));
    }
}
