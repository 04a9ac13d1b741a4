/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Inverts, multiplies and inverts back: lighter.
public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return 1f - (1f - base) * (1f - overlay);
    }
}
