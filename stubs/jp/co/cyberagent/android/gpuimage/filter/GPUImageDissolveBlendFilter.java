// Stand-in for GPUImage's dissolve blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDissolveBlendFilter extends GPUImageTwoInputFilter {
}
