// Stand-in for GPUImage's gamma filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class w extends u {
    public w(float gamma) {
    }
}
