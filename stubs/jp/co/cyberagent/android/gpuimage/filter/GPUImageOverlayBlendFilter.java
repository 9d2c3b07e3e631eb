// Stand-in for GPUImage's overlay blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
}
