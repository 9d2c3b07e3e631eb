/*
 * Raises exposure, mutes saturation and cuts blue, as one GPUImage group run in that order.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Walden look: raised exposure, washed-out yellow tint.
 */
public class FilterWalden extends GPUImageFilterGroup {
    public FilterWalden(Context context) {
        // Exposure 0.3 multiplies each channel by 2 to the power 0.3, about 1.23, so 0.5 becomes
        // about 0.62. Saturation 0.8 then mutes colour, and blue is cut to 0.85 while red and
        // green rise 5%.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageExposureFilter(0.3f),
                new GPUImageSaturationFilter(0.8f),
                new GPUImageRGBFilter(1.05f, 1.05f, 0.85f)));
    }
}
