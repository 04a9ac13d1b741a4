/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// The base's hue and saturation with the overlay's luminosity.
public class GPUImageLuminosityBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void blend(float[] base, float[] overlay) {
        setLum(base, lum(overlay));
    }
}
