/*
 * Groups contrast, saturation and a channel scale into one GPUImage filter that runs them in that
 * order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Brannan look: high contrast, muted colour, a metallic warm tone.
 */
public class FilterBrannan extends GPUImageFilterGroup {
    public FilterBrannan(Context context) {
        // Contrast 1.4 spreads values away from mid grey (0.8 becomes 0.92), saturation 0.7 keeps
        // 70% of the colour, and red is raised to 1.1 while blue is cut to 0.85.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.4f),
                new GPUImageSaturationFilter(0.7f),
                new GPUImageRGBFilter(1.1f, 1.0f, 0.85f)));
    }
}
