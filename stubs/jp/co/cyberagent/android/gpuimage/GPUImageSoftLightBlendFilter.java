/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Darkens or lightens the base softly by the overlay.
public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return (1f - 2f * overlay) * base * base + 2f * overlay * base;
    }
}
