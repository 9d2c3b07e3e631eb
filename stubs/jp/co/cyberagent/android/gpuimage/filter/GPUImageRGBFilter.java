// Stand-in for GPUImage's RGB filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageRGBFilter extends GPUImageFilter {
    public GPUImageRGBFilter(float red, float green, float blue) {
    }
}
