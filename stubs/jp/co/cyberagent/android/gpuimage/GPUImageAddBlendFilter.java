/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Adds the overlay.
public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return Math.min(1f, base + overlay);
    }
}
