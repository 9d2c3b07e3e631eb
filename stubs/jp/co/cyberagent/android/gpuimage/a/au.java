// Stand-in for GPUImage's Sobel edge detection filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class au extends u {
}
