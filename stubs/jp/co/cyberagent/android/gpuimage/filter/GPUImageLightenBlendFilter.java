// Stand-in for GPUImage's lighten blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {
}
