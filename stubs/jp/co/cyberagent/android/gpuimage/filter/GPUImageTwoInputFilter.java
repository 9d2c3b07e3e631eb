// Stand-in for GPUImage's two-input filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public void setBitmap(Bitmap bitmap) {
    }
}
