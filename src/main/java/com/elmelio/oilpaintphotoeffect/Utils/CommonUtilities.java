package com.elmelio.oilpaintphotoeffect.Utils;

import android.graphics.Bitmap;

/**
 * What the screens hand on to each other.
 */
public class CommonUtilities {
    // the photo as picked, shown in edit mode
    public static Bitmap Orizanal;
    // the source of every mask layer: the picked photo, then each applied edit
    public static Bitmap bitmap;
    // the mask being decoded for a layer
    public static Bitmap mBitmapBrush;
    // the saved composite that the filter screen shows
    public static Bitmap BlurBitmapTemp;

    public static String AM_BANNER_ON_HOME = "";
    public static String TestDeviceID = "";
}
