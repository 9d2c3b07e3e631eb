// Stand-in for GPUImage's source-over blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSourceOverBlendFilter extends GPUImageTwoInputFilter {
}
