// Stand-in for GPUImage's emboss filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageEmbossFilter extends GPUImageFilter {
}
