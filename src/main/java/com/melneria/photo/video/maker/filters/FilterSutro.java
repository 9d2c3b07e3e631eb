/*
 * Darkens, desaturates, tints toward red and blue, then adds a black vignette, as one GPUImage
 * group run in list order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Sutro look: dark, desaturated purple-brown with heavy vignette.
 */
public class FilterSutro extends GPUImageFilterGroup {
    public FilterSutro(Context context) {
        // Brightness -0.1 darkens first, so white 1.0 becomes 0.9 before anything else. Saturation
        // 0.7 follows, then red and blue times 1.05 with green times 0.9 give the purple cast. The
        // vignette darkens from 0.2 to 0.7, starting closer to the centre than FilterHefe's 0.3.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(-0.1f),
                new GPUImageSaturationFilter(0.7f),
                new GPUImageRGBFilter(1.05f, 0.9f, 1.05f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.2f, 0.7f)));
    }
}
