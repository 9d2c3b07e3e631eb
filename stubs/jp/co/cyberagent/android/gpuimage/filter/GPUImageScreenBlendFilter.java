// Stand-in for GPUImage's screen blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
}
