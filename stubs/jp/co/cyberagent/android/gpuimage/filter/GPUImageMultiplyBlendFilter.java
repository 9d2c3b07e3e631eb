// Stand-in for GPUImage's multiply blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {
}
