// Stand-in for GPUImage's overlay blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class al extends az {
}
