// Stand-in for GPUImage's opacity filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageOpacityFilter extends GPUImageFilter {
    public GPUImageOpacityFilter(float opacity) {
    }
}
