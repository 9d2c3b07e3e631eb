// Stand-in for GPUImage's lighten blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class ac extends az {
}
