// Stand-in for GPUImage's RGB filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class ao extends u {
    public ao(float red, float green, float blue) {
    }
}
