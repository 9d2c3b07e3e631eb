// Stand-in for GPUImage's posterize filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePosterizeFilter extends GPUImageFilter {
}
