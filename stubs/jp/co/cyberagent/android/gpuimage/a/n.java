// Stand-in for GPUImage's difference blend filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.a;

public class n extends az {
}
