// Stand-in for GPUImage's pixelation filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePixelationFilter extends GPUImageFilter {
}
