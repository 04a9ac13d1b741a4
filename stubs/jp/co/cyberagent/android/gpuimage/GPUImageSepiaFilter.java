/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Mixes the sepia tone of each pixel into it by the intensity: 0 keeps the colour, 1 is all
 * sepia.
 */
public class GPUImageSepiaFilter extends GPUImageFilter {
    private final float intensity;

    public GPUImageSepiaFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    void filter(float[] rgb, float x, float y) {
        float r = rgb[0], g = rgb[1], b = rgb[2];
        float[] sepia = {
                0.393f * r + 0.769f * g + 0.189f * b,
                0.349f * r + 0.686f * g + 0.168f * b,
                0.272f * r + 0.534f * g + 0.131f * b};
        for (int i = 0; i < 3; i++) {
            rgb[i] += (sepia[i] - rgb[i]) * intensity;
        }
    }
}
