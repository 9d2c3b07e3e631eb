// Stand-in for GPUImage's brightness filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    public GPUImageBrightnessFilter(float brightness) {
    }
}
