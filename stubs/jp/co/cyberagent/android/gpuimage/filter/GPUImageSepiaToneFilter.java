// Stand-in for GPUImage's sepia filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {
}
