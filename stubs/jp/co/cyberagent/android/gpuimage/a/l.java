// Stand-in for GPUImage's contrast filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class l extends u {
    public l(float contrast) {
    }

    public l() {
    }
}
