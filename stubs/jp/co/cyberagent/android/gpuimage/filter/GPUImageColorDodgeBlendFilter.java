// Stand-in for GPUImage's color dodge blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
}
