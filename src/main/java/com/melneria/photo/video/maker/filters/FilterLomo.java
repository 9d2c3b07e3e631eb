/*
 * Combines strong contrast, strong saturation and a black vignette into one GPUImage group, run in
 * that order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Lomo look: strong contrast, saturated colours and dark corners.
 */
public class FilterLomo extends GPUImageFilterGroup {
    public FilterLomo(Context context) {
        // Contrast and saturation are both 1.5, half again their neutral 1.0. The black vignette
        // is centred on the image, starts darkening 0.3 from the centre and is complete by 0.75,
        // the same vignette FilterHefe uses.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.5f),
                new GPUImageSaturationFilter(1.5f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
    }
}
