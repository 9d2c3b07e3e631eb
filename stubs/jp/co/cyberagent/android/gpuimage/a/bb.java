// Stand-in for GPUImage's white balance filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class bb extends u {
    public bb(float temperature, float tint) {
    }
}
