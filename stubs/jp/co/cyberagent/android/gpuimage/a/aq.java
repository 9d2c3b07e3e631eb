// Stand-in for GPUImage's saturation filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class aq extends u {
    public aq(float saturation) {
    }
}
