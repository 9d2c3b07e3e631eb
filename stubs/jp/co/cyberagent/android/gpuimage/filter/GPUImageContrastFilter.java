// Stand-in for GPUImage's contrast filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    public GPUImageContrastFilter(float contrast) {
    }

    public GPUImageContrastFilter() {
    }
}
