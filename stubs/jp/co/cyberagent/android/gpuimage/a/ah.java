// Stand-in for GPUImage's monochrome filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class ah extends u {
    public ah(float intensity, float[] color) {
    }
}
