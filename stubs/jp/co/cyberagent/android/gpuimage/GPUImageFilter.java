/*
 * Stand-in for the GPU image filter library, which no registry here serves: each filter does its
 * per-pixel work on the CPU instead of in a shader, so that a rendered layer really shows it.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

/**
 * A filter with no effect. Subclasses change one pixel in filter(), or the whole image in apply().
 */
public class GPUImageFilter {

    /**
     * Filters the ARGB pixels of a width x height image, row by row, and returns the result; the
     * array passed in may be changed. Alpha is kept.
     */
    int[] apply(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            rgb[0] = Color.red(pixel) / 255f;
            rgb[1] = Color.green(pixel) / 255f;
            rgb[2] = Color.blue(pixel) / 255f;
            filter(rgb, (i % width + 0.5f) / width, (i / width + 0.5f) / height);
            pixels[i] = Color.argb(Color.alpha(pixel), channel(rgb[0]), channel(rgb[1]), channel(rgb[2]));
        }
        return pixels;
    }

    /**
     * One pixel's work: r, g and b from 0 to 1, changed in place. x and y place the pixel in the
     * image, each from 0 to 1, as a texture coordinate does.
     */
    void filter(float[] rgb, float x, float y) {
    }

    static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    static float luminance(float[] rgb) {
        return 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
    }
}
