// Stand-in for GPUImage's sharpen filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class at extends u {
    public void a(float sharpness) {
    }
}
