// Stand-in for GPUImage's hard light blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {
}
