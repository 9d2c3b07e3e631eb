// Stand-in for GPUImage's tone curve filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

import java.io.InputStream;

public class ay extends u {
    public void a(InputStream curveFile) {
    }
}
