// Stand-in for GPUImage's add blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {
}
