/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// Divides the base by the overlay.
public class GPUImageDivideBlendFilter extends GPUImageTwoInputFilter {
    @Override
    float blend(float base, float overlay) {
        return overlay == 0f ? 1f : Math.min(1f, base / overlay);
    }
}
