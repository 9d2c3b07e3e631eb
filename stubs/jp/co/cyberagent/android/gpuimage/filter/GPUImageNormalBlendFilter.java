// Stand-in for GPUImage's normal blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageNormalBlendFilter extends GPUImageTwoInputFilter {
}
