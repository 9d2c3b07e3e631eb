// Stand-in for GPUImage's filter base class (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}
