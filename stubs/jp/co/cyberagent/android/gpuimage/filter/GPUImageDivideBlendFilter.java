// Stand-in for GPUImage's divide blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDivideBlendFilter extends GPUImageTwoInputFilter {
}
