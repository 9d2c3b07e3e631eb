// Stand-in for GPUImage's tone curve filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    public void setFromCurveFileInputStream(InputStream curveFile) {
    }
}
