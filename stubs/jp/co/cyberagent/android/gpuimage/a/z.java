// Stand-in for GPUImage's highlight/shadow filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class z extends u {
    public z(float shadows, float highlights) {
    }
}
