// Stand-in for GPUImage's linear burn blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class ad extends az {
}
