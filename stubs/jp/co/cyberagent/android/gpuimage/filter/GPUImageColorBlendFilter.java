// Stand-in for GPUImage's color blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
}
