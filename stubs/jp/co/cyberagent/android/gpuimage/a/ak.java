// Stand-in for GPUImage's opacity filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class ak extends u {
    public ak(float opacity) {
    }
}
