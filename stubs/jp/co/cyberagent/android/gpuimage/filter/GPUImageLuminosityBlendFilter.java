// Stand-in for GPUImage's luminosity blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLuminosityBlendFilter extends GPUImageTwoInputFilter {
}
