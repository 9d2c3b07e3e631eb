// Stand-in for GPUImage's sharpen filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public void setSharpness(float sharpness) {
    }
}
