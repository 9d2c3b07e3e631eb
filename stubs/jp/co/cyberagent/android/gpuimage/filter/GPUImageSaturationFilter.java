// Stand-in for GPUImage's saturation filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    public GPUImageSaturationFilter(float saturation) {
    }
}
