/*
 * Stand-in for the GPU image filter library (see GPUImageFilter): filters run on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after the other, each on the output of the one before.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    @Override
    int[] apply(int[] pixels, int width, int height) {
        for (GPUImageFilter filter : filters) {
            pixels = filter.apply(pixels, width, height);
        }
        return pixels;
    }
}
