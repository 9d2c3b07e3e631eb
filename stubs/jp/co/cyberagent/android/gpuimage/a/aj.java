// Stand-in for GPUImage's normal blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class aj extends az {
}
