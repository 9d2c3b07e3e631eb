// Stand-in for GPUImage's exposure filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    public GPUImageExposureFilter(float exposure) {
    }
}
