/*
 * Softens contrast, lifts brightness and tips the channels toward yellow, as a three-step GPUImage
 * group.
 */
package com.melneria.photo.video.maker.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Valencia look: faded, warm yellowish light with soft contrast.
 */
public class FilterValencia extends GPUImageFilterGroup {
    public FilterValencia(Context context) {
        // Contrast 0.9 flattens first, brightness +0.08 lifts afterwards, and the scale of 1.08,
        // 1.05 and 0.95 tips toward yellow; a mid grey 0.5 ends at about (0.626, 0.609, 0.551).
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(0.9f),
                new GPUImageBrightnessFilter(0.08f),
                new GPUImageRGBFilter(1.08f, 1.05f, 0.95f)));
    }
}
