// Stand-in for GPUImage's chroma key blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageChromaKeyBlendFilter extends GPUImageTwoInputFilter {
}
