// Stand-in for GPUImage's image renderer (no GPU here): the "filtered" picture is an unchanged copy.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.a.u;

public class b_2 {
    public b_2(Context context) {
    }

    public void a(u filter) {
    }

    public Bitmap a(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
