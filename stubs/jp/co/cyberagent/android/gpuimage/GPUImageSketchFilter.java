/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

/**
 * A pencil sketch: the Sobel edge strength of the luminance, drawn dark on white.
 */
public class GPUImageSketchFilter extends GPUImageFilter {

    @Override
    int[] apply(int[] pixels, int width, int height) {
        float[] luminance = new float[pixels.length];
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[0] = Color.red(pixels[i]) / 255f;
            rgb[1] = Color.green(pixels[i]) / 255f;
            rgb[2] = Color.blue(pixels[i]) / 255f;
            luminance[i] = luminance(rgb);
        }
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - 1), right = Math.min(width - 1, x + 1);
                int top = Math.max(0, y - 1), bottom = Math.min(height - 1, y + 1);
                float topLeft = luminance[top * width + left], topRight = luminance[top * width + right];
                float bottomLeft = luminance[bottom * width + left], bottomRight = luminance[bottom * width + right];
                float gx = topRight + 2 * luminance[y * width + right] + bottomRight
                        - topLeft - 2 * luminance[y * width + left] - bottomLeft;
                float gy = bottomLeft + 2 * luminance[bottom * width + x] + bottomRight
                        - topLeft - 2 * luminance[top * width + x] - topRight;
                int value = channel(1f - (float) Math.hypot(gx, gy));
                // Keeps each pixel's own alpha, unlike the library's sketch shader, which writes
                // an alpha of 1 for every pixel.
                out[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]), value, value, value);
            }
        }
        return out;
    }
}
