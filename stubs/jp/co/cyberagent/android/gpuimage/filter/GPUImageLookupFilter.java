// Stand-in for GPUImage's lookup filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
}
