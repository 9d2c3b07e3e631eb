// Stand-in for GPUImage's filter group (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

import java.util.List;

public class v extends u {
    public v(List<u> filters) {
    }
}
