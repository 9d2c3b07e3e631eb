// Stand-in for GPUImage's white balance filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
    }
}
