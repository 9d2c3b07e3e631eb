// Stand-in for GPUImage's pixelation filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class am extends u {
}
