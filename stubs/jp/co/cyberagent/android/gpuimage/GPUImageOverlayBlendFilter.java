/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Multiplies the dark parts of the base and screens its light parts.
public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return base < 0.5f ? 2f * base * overlay : 1f - 2f * (1f - base) * (1f - overlay);
    }
}
