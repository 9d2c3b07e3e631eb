// Stand-in for GPUImage's exposure filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class t extends u {
    public t(float exposure) {
    }
}
