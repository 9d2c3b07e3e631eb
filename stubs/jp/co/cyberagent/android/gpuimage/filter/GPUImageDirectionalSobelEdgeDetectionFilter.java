// Stand-in for GPUImage's directional Sobel edge detection filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDirectionalSobelEdgeDetectionFilter extends GPUImageFilter {
}
