// Stand-in for GPUImage's soft light blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
}
