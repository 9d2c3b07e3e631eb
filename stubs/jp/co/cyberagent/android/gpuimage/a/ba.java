// Stand-in for GPUImage's vignette filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

import android.graphics.PointF;

public class ba extends u {
    public ba(PointF center, float[] color, float start, float end) {
    }
}
