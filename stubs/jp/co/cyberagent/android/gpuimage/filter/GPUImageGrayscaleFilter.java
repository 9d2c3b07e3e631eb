// Stand-in for GPUImage's grayscale filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
