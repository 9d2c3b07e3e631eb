// Stand-in for GPUImage's color burn blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
}
