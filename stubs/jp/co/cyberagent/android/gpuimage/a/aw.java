// Stand-in for GPUImage's source-over blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class aw extends az {
}
