// Stand-in for GPUImage's highlight/shadow filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
    }
}
