/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): the view renders on the CPU
 * when captured and draws nothing on screen.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

/**
 * Holds an image and a filter; capture() renders the image through the filter.
 */
public class GPUImageView extends View {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    // A new bitmap: the image with the filter applied.
    public Bitmap capture() {
        // Runs at once, unlike the library's capture, which waits on GL rendering.
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = filter.apply(pixels, width, height);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
