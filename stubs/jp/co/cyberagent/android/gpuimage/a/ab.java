// Stand-in for GPUImage's hue filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class ab extends u {
    public ab(float hue) {
    }
}
