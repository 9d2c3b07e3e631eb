// Stand-in for GPUImage's Sobel edge detection filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSobelEdgeDetectionFilter extends GPUImageFilter {
}
