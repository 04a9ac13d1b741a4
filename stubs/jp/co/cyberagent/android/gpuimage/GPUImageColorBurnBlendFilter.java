/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Darkens the base to reflect the overlay.
public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return overlay == 0f ? 0f : 1f - Math.min(1f, (1f - base) / overlay);
    }
}
