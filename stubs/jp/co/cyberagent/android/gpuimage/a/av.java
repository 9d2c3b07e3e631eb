// Stand-in for GPUImage's soft light blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class av extends az {
}
