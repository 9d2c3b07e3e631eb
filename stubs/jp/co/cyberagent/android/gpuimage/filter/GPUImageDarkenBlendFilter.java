// Stand-in for GPUImage's darken blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDarkenBlendFilter extends GPUImageTwoInputFilter {
}
