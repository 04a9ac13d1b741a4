/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Rounds each channel to the nearest of levels + 1 steps from 0 to 1.
 */
public class GPUImagePosterizeFilter extends GPUImageFilter {
    private final int levels;

    public GPUImagePosterizeFilter(int levels) {
        this.levels = levels;
    }

    @Override
    void filter(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = Math.round(rgb[i] * levels) / (float) levels;
        }
    }
}
