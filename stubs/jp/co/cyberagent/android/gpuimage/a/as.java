// Stand-in for GPUImage's sepia filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class as extends u {
}
