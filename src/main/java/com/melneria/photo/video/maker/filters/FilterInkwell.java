/*
 * Converts each frame to greyscale and then raises contrast, as a two-step GPUImage group.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * Inkwell look: black and white with added contrast.
 */
public class FilterInkwell extends GPUImageFilterGroup {
    public FilterInkwell(Context context) {
        // Greyscale comes first so contrast 1.2 acts on luminance alone; a grey of 0.7 becomes
        // 0.74 and 0.3 becomes 0.26.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageGrayscaleFilter(),
                new GPUImageContrastFilter(1.2f)));
    }
}
