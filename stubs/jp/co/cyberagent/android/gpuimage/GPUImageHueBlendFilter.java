/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// The overlay's hue with the base's saturation and luminosity.
public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void blend(float[] base, float[] overlay) {
        setSat(overlay, sat(base));
        setLum(overlay, lum(base));
        System.arraycopy(overlay, 0, base, 0, 3);
    }
}
