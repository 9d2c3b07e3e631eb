/*
 * Stacks strong contrast, extra saturation, a warm channel scale and a black vignette into one
 * GPUImage group, applied in that order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Hefe look: strong contrast and saturation, warm tint, vignette.
 */
public class FilterHefe extends GPUImageFilterGroup {
    public FilterHefe(Context context) {
        // Contrast 1.5 maps 0.2 to 0.05 and 0.8 to 0.95, saturation is 1.3, red is scaled by 1.1
        // and blue by 0.9. The vignette comes last, fading in between 0.3 and 0.75 from the
        // centre, so the corners darken after the colour work.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.5f),
                new GPUImageSaturationFilter(1.3f),
                new GPUImageRGBFilter(1.1f, 1.0f, 0.9f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
    }
}
