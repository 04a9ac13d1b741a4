/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Brightens the base to reflect the overlay.
public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return overlay == 1f ? 1f : Math.min(1f, base / (1f - overlay));
    }
}
