// Stand-in for GPUImage's exclusion blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {
}
