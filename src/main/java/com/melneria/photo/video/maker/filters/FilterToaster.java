/*
 * Applies a warm channel scale, more contrast, a brightness lift and a black vignette as one
 * GPUImage group, in that order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Toaster look: burnt, warm orange centre and dark corners.
 */
public class FilterToaster extends GPUImageFilterGroup {
    public FilterToaster(Context context) {
        // The channel scale comes first, so red times 1.2 and blue times 0.85 are then stretched
        // by contrast 1.3: a red of 0.7 becomes 0.84, then 0.942, then 0.992 after brightness
        // +0.05. The vignette starts 0.25 from the centre and reaches black at 0.7.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageRGBFilter(1.2f, 1.0f, 0.85f),
                new GPUImageContrastFilter(1.3f),
                new GPUImageBrightnessFilter(0.05f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.25f, 0.7f)));
    }
}
