/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The base of the blends: each pixel is combined with the overlay's pixel at the same place (the
 * overlay stretched over the image) by the blend's formula, and the result is mixed in by the
 * overlay's alpha. A blend gives its formula per channel, or on the whole colour for the blends
 * that need it; the colour helpers follow the W3C compositing spec.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    private int[] overlay;
    private int overlayWidth, overlayHeight;

    public void setBitmap(Bitmap bitmap) {
        overlayWidth = bitmap.getWidth();
        overlayHeight = bitmap.getHeight();
        overlay = new int[overlayWidth * overlayHeight];
        bitmap.getPixels(overlay, 0, overlayWidth, 0, 0, overlayWidth, overlayHeight);
    }

    @Override
    void filter(float[] rgb, float x, float y) {
        int pixel = overlay[(int) (y * overlayHeight) * overlayWidth + (int) (x * overlayWidth)];
        float[] blended = rgb.clone();
        blend(blended, new float[]{Color.red(pixel) / 255f, Color.green(pixel) / 255f, Color.blue(pixel) / 255f});
        float alpha = Color.alpha(pixel) / 255f;
        for (int i = 0; i < 3; i++) {
            rgb[i] += (blended[i] - rgb[i]) * alpha;
        }
    }

    // The blend of one whole colour: base is changed in place.
    void blend(float[] base, float[] overlay) {
        for (int i = 0; i < 3; i++) {
            base[i] = blend(base[i], overlay[i]);
        }
    }

    // The blend of one channel.
    float blend(float base, float overlay) {
        return base;
    }

    static float lum(float[] c) {
        return 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
    }

    static float sat(float[] c) {
        return Math.max(c[0], Math.max(c[1], c[2])) - Math.min(c[0], Math.min(c[1], c[2]));
    }

    // Gives c the luminosity l, keeping its hue and saturation, clipped into 0 to 1.
    static void setLum(float[] c, float l) {
        float d = l - lum(c);
        for (int i = 0; i < 3; i++) {
            c[i] += d;
        }
        float min = Math.min(c[0], Math.min(c[1], c[2]));
        float max = Math.max(c[0], Math.max(c[1], c[2]));
        for (int i = 0; i < 3; i++) {
            if (min < 0) {
                c[i] = l + (c[i] - l) * l / (l - min);
            }
            if (max > 1) {
                c[i] = l + (c[i] - l) * (1 - l) / (max - l);
            }
        }
    }

    // Gives c the saturation s, keeping its hue.
    static void setSat(float[] c, float s) {
        float min = Math.min(c[0], Math.min(c[1], c[2]));
        float max = Math.max(c[0], Math.max(c[1], c[2]));
        for (int i = 0; i < 3; i++) {
            c[i] = max > min ? (c[i] - min) * s / (max - min) : 0;
        }
    }
}
