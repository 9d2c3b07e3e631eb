// Stand-in for GPUImage's posterize filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class an extends u {
}
