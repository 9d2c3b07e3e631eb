// Stand-in for GPUImage's vignette filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
    }
}
