/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

/**
 * A Gaussian blur whose standard deviation is the blur size in pixels, done as a horizontal and
 * then a vertical pass. Edge pixels are repeated past the border.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private final float blurSize;

    public GPUImageGaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int radius = (int) Math.ceil(blurSize * 3);
        float[] weights = new float[2 * radius + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            weights[i + radius] = (float) Math.exp(-i * i / (2 * blurSize * blurSize));
            sum += weights[i + radius];
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
        return pass(pass(pixels, width, height, weights, 1, 0), width, height, weights, 0, 1);
    }

    // One pass along (dx, dy), over all four channels.
    private static int[] pass(int[] pixels, int width, int height, float[] weights, int dx, int dy) {
        int radius = weights.length / 2;
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int i = -radius; i <= radius; i++) {
                    int sx = Math.max(0, Math.min(width - 1, x + i * dx));
                    int sy = Math.max(0, Math.min(height - 1, y + i * dy));
                    int pixel = pixels[sy * width + sx];
                    float weight = weights[i + radius];
                    a += Color.alpha(pixel) * weight;
                    r += Color.red(pixel) * weight;
                    g += Color.green(pixel) * weight;
                    b += Color.blue(pixel) * weight;
                }
                out[y * width + x] = Color.argb(Math.round(a), Math.round(r), Math.round(g), Math.round(b));
            }
        }
        return out;
    }
}
