/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Splits the image into squares of the given size in pixels, each taking the colour of its
 * centre.
 */
public class GPUImagePixelationFilter extends GPUImageFilter {
    private float pixel = 1f;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int size = Math.max(1, Math.round(pixel));
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            int centreY = Math.min(height - 1, y / size * size + size / 2);
            for (int x = 0; x < width; x++) {
                int centreX = Math.min(width - 1, x / size * size + size / 2);
                out[y * width + x] = pixels[centreY * width + centreX];
            }
        }
        return out;
    }
}
