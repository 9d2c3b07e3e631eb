/*
 * Builds one GPUImage filter group that runs saturation, brightness and a per-channel colour
 * scale, in that order, on each frame.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * 1977 look: bright, rosy and saturated.
 */
public class Filter1977 extends GPUImageFilterGroup {
    public Filter1977(Context context) {
        // Saturation 1.3 is 30% over the neutral 1.0, brightness adds 0.1 to every channel, then
        // red is scaled by 1.1 and green by 0.92; a mid grey 0.5 ends near (0.66, 0.55, 0.6).
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSaturationFilter(1.3f),
                new GPUImageBrightnessFilter(0.1f),
                new GPUImageRGBFilter(1.1f, 0.92f, 1.0f)));
    }
}
