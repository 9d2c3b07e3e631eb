// Stand-in for GPUImage's 3x3 convolution filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class a_2 extends u {
    public void a(float[] kernel) {
    }
}
