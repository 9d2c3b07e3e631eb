/*
 * Builds a GPUImage group that cools white balance, shifts channels toward blue, then raises
 * contrast and brightness, in that order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Hudson look: cool, icy blue tint with extra contrast.
 */
public class FilterHudson extends GPUImageFilterGroup {
    public FilterHudson(Context context) {
        // 4200 K is below the library's 5000 K neutral, so white balance cools first. The channel
        // scale trims red to 0.9 and raises blue to 1.15, and contrast 1.2 widens the spread.
        // Brightness +0.05 comes last, so contrast does not stretch that lift.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageWhiteBalanceFilter(4200.0f, 0.0f),
                new GPUImageRGBFilter(0.9f, 1.0f, 1.15f),
                new GPUImageContrastFilter(1.2f),
                new GPUImageBrightnessFilter(0.05f)));
    }
}
