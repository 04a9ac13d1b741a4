/*
 * Stand-in for the ad service's banner sizes: the ad service is not rebuilt.
 */
package com.google.android.gms.ads;

public class AdSize {
    // full width, 50 dp high
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * Fixed here; the real smart banner's height follows the screen.
     */
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
