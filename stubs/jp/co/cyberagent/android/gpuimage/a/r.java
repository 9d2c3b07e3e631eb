// Stand-in for GPUImage's emboss filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class r extends u {
}
