// Stand-in for GPUImage's two-input filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

import android.graphics.Bitmap;

public class az extends u {
    public void a(Bitmap bitmap) {
    }
}
