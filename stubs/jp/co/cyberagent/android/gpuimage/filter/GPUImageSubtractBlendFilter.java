// Stand-in for GPUImage's subtract blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSubtractBlendFilter extends GPUImageTwoInputFilter {
}
