// Stand-in for GPUImage's brightness filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class e extends u {
    public e(float brightness) {
    }
}
