/*
 * Chains lowered contrast and saturation, a small brightness lift and a wide, soft black vignette
 * into one GPUImage group.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Sierra look: faded, soft vintage colour with a light vignette.
 */
public class FilterSierra extends GPUImageFilterGroup {
    public FilterSierra(Context context) {
        // Contrast 0.8 squeezes values toward mid grey, so 0.0 becomes 0.1, and saturation 0.85
        // keeps 85% of the colour. Brightness adds 0.05, and the vignette darkens only from 0.4 to
        // 0.9 out from the centre, later and softer than in FilterLomo.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(0.8f),
                new GPUImageSaturationFilter(0.85f),
                new GPUImageBrightnessFilter(0.05f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.4f, 0.9f)));
    }
}
