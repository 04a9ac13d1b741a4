/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Multiplies where the overlay is dark and screens where it is light.
public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return overlay < 0.5f ? 2f * base * overlay : 1f - 2f * (1f - base) * (1f - overlay);
    }
}
