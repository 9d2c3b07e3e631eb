/*
 * Runs contrast, brightness, saturation and a warm channel scale as one GPUImage group, in list
 * order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Nashville look: washed-out peach and pink tones.
 */
public class FilterNashville extends GPUImageFilterGroup {
    public FilterNashville(Context context) {
        // Contrast 1.2 runs before brightness +0.05, so 0.5 stays 0.5 and then becomes 0.55.
        // Saturation 1.2 follows, and the final scale raises red 15% and lowers green and blue to
        // 0.95 and 0.9.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.2f),
                new GPUImageBrightnessFilter(0.05f),
                new GPUImageSaturationFilter(1.2f),
                new GPUImageRGBFilter(1.15f, 0.95f, 0.9f)));
    }
}
