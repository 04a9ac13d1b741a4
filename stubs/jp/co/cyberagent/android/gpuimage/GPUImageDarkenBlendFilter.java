/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// The darker of the two.
public class GPUImageDarkenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return Math.min(base, overlay);
    }
}
