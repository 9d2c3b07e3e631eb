// Stand-in for GPUImage's hard light blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class y extends az {
}
