/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

// The overlay's saturation with the base's hue and luminosity.
public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void blend(float[] base, float[] overlay) {
        float luminosity = lum(base);
        setSat(base, sat(overlay));
        setLum(base, luminosity);
    }
}
