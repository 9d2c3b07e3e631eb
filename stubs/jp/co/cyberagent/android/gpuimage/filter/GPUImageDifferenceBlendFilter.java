// Stand-in for GPUImage's difference blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {
}
