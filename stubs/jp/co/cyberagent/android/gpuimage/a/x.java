// Stand-in for GPUImage's grayscale filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class x extends u {
}
