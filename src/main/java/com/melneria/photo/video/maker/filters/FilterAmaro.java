/*
 * Chains five GPUImage filters that run in list order: brightness, contrast, saturation, hue
 * rotation and a channel scale.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Amaro look: brighter, warmer light with more contrast and colour.
 */
public class FilterAmaro extends GPUImageFilterGroup {
    public FilterAmaro(Context context) {
        // Brightness +0.1 runs before contrast 1.1, so the lift is also stretched around mid grey:
        // 0.5 becomes 0.6 and then 0.61. The 350 degree hue turn is just short of a full circle,
        // and the last step lifts red and green 5% and cuts blue 5%.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(0.1f),
                new GPUImageContrastFilter(1.1f),
                new GPUImageSaturationFilter(1.3f),
                new GPUImageHueFilter(350.0f),
                new GPUImageRGBFilter(1.05f, 1.05f, 0.95f)));
    }
}
