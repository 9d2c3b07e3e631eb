// Stand-in for GPUImage's hue filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
    public GPUImageHueFilter(float hue) {
    }
}
