// Stand-in for GPUImage's saturation blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {
}
