// Stand-in for GPUImage's gamma filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGammaFilter extends GPUImageFilter {
    public GPUImageGammaFilter(float gamma) {
    }
}
