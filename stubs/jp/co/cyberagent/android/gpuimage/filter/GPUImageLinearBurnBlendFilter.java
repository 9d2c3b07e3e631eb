// Stand-in for GPUImage's linear burn blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {
}
