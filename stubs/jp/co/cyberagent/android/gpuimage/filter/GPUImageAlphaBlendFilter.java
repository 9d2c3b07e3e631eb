// Stand-in for GPUImage's alpha blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageAlphaBlendFilter extends GPUImageTwoInputFilter {
}
