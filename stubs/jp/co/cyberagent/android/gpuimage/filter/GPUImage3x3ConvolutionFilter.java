// Stand-in for GPUImage's 3x3 convolution filter (no GPU here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {
    public void setConvolutionKernel(float[] kernel) {
    }
}
