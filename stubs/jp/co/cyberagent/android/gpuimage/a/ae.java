// Stand-in for GPUImage's lookup filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class ae extends az {
}
