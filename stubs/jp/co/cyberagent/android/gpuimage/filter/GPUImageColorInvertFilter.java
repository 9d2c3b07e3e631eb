// Stand-in for GPUImage's color invert filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorInvertFilter extends GPUImageFilter {
}
