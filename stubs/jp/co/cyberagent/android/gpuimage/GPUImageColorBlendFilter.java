/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// The overlay's hue and saturation with the base's luminosity.
public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void blend(float[] base, float[] overlay) {
        setLum(overlay, lum(base));
        System.arraycopy(overlay, 0, base, 0, 3);
    }
}
