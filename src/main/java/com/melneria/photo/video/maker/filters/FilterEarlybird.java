/*
 * Builds a GPUImage group of lowered contrast and saturation, warmer white balance and a black
 * vignette, run in list order.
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Earlybird look: faded warm vintage tones and dark corners.
 */
public class FilterEarlybird extends GPUImageFilterGroup {
    public FilterEarlybird(Context context) {
        // Contrast and saturation at 0.9 both pull slightly toward flat grey. 6500 K is above the
        // library's 5000 K neutral, so it warms, with no tint. The vignette is centred on the
        // image and darkens from 0.3 to 0.8 of the distance outward.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(0.9f),
                new GPUImageSaturationFilter(0.9f),
                new GPUImageWhiteBalanceFilter(6500.0f, 0.0f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.8f)));
    }
}
