// Stand-in for GPUImage's monochrome filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    public GPUImageMonochromeFilter(float intensity, float[] color) {
    }
}
