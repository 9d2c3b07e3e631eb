// Stand-in for GPUImage's hue blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
}
