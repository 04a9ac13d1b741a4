/*
 * Each test starts the whole app through App.start with a generated 320-pixel photo, then checks
 * the effect screen through its views and through the static fields that MagicEffectMainFragment
 * and CommonUtilities expose. Those statics outlive a single test, so each test that reads them
 * does so only after its own start. App.settle runs the main looper and gives background work time
 * to end before any pixels are read. Pixels are sampled at quarter points of the DisplayWidth
 * square, so each sample falls well inside one mask's region.
 */
package com.elmelio.oilpaintphotoeffect.PosterPhotoFrame.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmelio.oilpaintphotoeffect.App;
import com.elmelio.oilpaintphotoeffect.MainActivity;
import com.elmelio.oilpaintphotoeffect.R;
import com.elmelio.oilpaintphotoeffect.Utils.AppPrefs;
import com.elmelio.oilpaintphotoeffect.Utils.CommonUtilities;
import com.elmelio.oilpaintphotoeffect.bean.PosterizeBeans;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * The effect screen as MainActivity opens it on a picked photo, with the pip that ships (its
 * masks: mask1 the left half, grayscale; mask2 a disc in the top right quarter, posterized to 3
 * levels, in steps of a third; mask3 the bottom right quarter, sepia).
 */
@RunWith(RobolectricTestRunner.class)
public class MagicEffectMainFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A fresh file per test from the TemporaryFolder, so photos never leak between tests.
     */
    private MainActivity start() throws IOException {
        return App.start(App.photo(folder.newFile("photo.png"), 320));
    }

    /**
     * The fragment currently in R.id.Container; comparing two results shows whether it was
     * replaced.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    /**
     * Assumes an ImageView holding a BitmapDrawable; any other view or drawable throws
     * ClassCastException and fails the test.
     */
    private static Bitmap bitmapOf(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    /**
     * A fully transparent pixel would have channels 0, 0, 0 and pass the equality checks, so alpha
     * above zero is required as well.
     */
    private static void assertGray(int pixel) {
        assertTrue(Color.alpha(pixel) > 0);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }

    /**
     * Takes x,y pairs, one pointer per pair with ids 0, 1 and so on; with no location offset, the
     * raw coordinates equal these values.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void opensOnThePhotoWithAFilteredMaskedLayerPerMaskThenFrameBackgroundAndBanner() throws IOException {
        MainActivity activity = start();
        int width = MagicEffectMainFragment.DisplayWidth;
        ViewGroup layers = activity.findViewById(R.id.RL_MagicEffect);
        // Three masks in the shipped pip give three layers, plus the frame as the fourth child.
        assertEquals(3 + 1, layers.getChildCount());

        Bitmap grayscale = App.draw(layers.getChildAt(0));
        assertGray(grayscale.getPixel(width / 4, width / 2));
        // Three quarters across lies outside the left half, so masking leaves that pixel fully
        // transparent.
        assertEquals(0, Color.alpha(grayscale.getPixel(width * 3 / 4, width / 2)));

        // This point is the centre of the top right quarter, where mask2's disc lies.
        int posterized = App.draw(layers.getChildAt(1)).getPixel(width * 3 / 4, width / 4);
        for (int channel : new int[]{Color.red(posterized), Color.green(posterized), Color.blue(posterized)}) {
            // For example, 170 % 85 is 0, while an unposterized value such as 100 gives 15.
            assertEquals(channel + " is not a step of a third", 0, channel % 85);
        }

        // the frame on top, and the same frame as edit mode's overlay
        assertSame(bitmapOf(MagicEffectMainFragment.imgframe), bitmapOf(layers.getChildAt(3)));
        // After loading, the background image is set, the latest dialog is dismissed, and a banner
        // AdView sits in adViewContainer.
        assertTrue(((ImageView) activity.findViewById(R.id.imgBgMain)).getDrawable() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void aMaskWithNoEffectAfterOneWithEffectsShowsThePhotoUnfiltered() throws IOException {
        MainActivity activity = start();
        // Only the name is set, so every status is null.
        PosterizeBeans plain = new PosterizeBeans();
        plain.setMaskName("mask1");
        MagicEffectMainFragment.arrayList.add(plain);
        MagicEffectMainFragment.RL_MagicEffect.removeAllViews();
        // Masking is re-run over the list, which now has four entries, into an emptied container.
        MagicEffectMainFragment.doMasking("pip1");
        App.settle(3000);

        int width = MagicEffectMainFragment.DisplayWidth;
        ViewGroup layers = activity.findViewById(R.id.RL_MagicEffect);
        // The duplicate "mask1" adds a fourth mask layer instead of replacing the first.
        assertEquals(4 + 1, layers.getChildCount());
        int photo = App.draw(activity.findViewById(R.id.imgBackMain)).getPixel(width / 4, width / 2);
        // A sample in mask1's region matches the photo, so no filter is carried over from the
        // earlier entries.
        assertEquals(photo, App.draw(layers.getChildAt(3)).getPixel(width / 4, width / 2));
    }

    @Test
    public void editModeShowsTheOriginalPhotoThatDragsAndPinchScales() throws IOException {
        MainActivity activity = start();
        // The first click on imgReset enters edit mode.
        activity.findViewById(R.id.imgReset).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.RL_EditView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.RL_MagicEffect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgButtonImage).getVisibility());
        View imgMain = activity.findViewById(R.id.imgMain);
        assertSame(CommonUtilities.Orizanal, bitmapOf(imgMain));

        imgMain.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // One finger moves from (100,100) to (130,90), which gives a translation of +30, -10.
        imgMain.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        assertEquals(30f, imgMain.getTranslationX(), 0.01f);
        assertEquals(-10f, imgMain.getTranslationY(), 0.01f);

        // Pointer index 1 is shifted into the action bits to mark the second finger going down.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The fingers start 100 apart, at x 130 and 230.
        imgMain.dispatchTouchEvent(touch(secondDown, 130, 90, 230, 90));
        // The second finger moves to 280, so the span is 150 and the scale is 1 × 150/100 = 1.5.
        imgMain.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90, 280, 90));
        assertEquals(1.5f, imgMain.getScaleX(), 0.01f);
        assertEquals(1.5f, imgMain.getScaleY(), 0.01f);
    }

    @Test
    public void applyingTheEditSnapshotsItAndANewFragmentRendersTheLayersFromIt() throws IOException {
        MainActivity activity = start();
        Fragment before = shown(activity);
        activity.findViewById(R.id.imgReset).performClick();
        int width = MagicEffectMainFragment.DisplayWidth;
        activity.findViewById(R.id.imgMain).setTranslationX(width / 2f);
        // Lets the moved view settle before the second click, which applies the edit.
        App.settle(100);
        activity.findViewById(R.id.imgReset).performClick();

        // Applying the edit replaced CommonUtilities.bitmap with a square snapshot of the edit
        // view.
        Bitmap snapshot = CommonUtilities.bitmap;
        assertEquals(width, snapshot.getWidth());
        assertEquals(width, snapshot.getHeight());
        // the photo was moved right by half the square: its left half is empty
        assertEquals(0, Color.alpha(snapshot.getPixel(width / 4, width / 2)));
        assertTrue(Color.alpha(snapshot.getPixel(width * 3 / 4, width / 2)) > 0);

        App.settle(3000);
        assertTrue(shown(activity) instanceof MagicEffectMainFragment);
        // A new MagicEffectMainFragment instance, built from the snapshot, replaced the old one.
        assertNotSame(before, shown(activity));
        ViewGroup layers = activity.findViewById(R.id.RL_MagicEffect);
        assertEquals(3 + 1, layers.getChildCount());
        // The snapshot's empty left half makes mask1's layer transparent there.
        assertEquals(0, Color.alpha(App.draw(layers.getChildAt(0)).getPixel(width / 4, width / 2)));
    }

    @Test
    public void savingHandsTheCompositeToTheFilterScreen() throws IOException {
        MainActivity activity = start();
        // imgButtonImage saves the composite and moves on to the filter screen.
        activity.findViewById(R.id.imgButtonImage).performClick();
        App.settle(3000);

        Bitmap composite = CommonUtilities.BlurBitmapTemp;
        int width = MagicEffectMainFragment.DisplayWidth;
        assertEquals(width, composite.getWidth());
        // The left half of the composite shows mask1's grayscale layer.
        assertGray(composite.getPixel(width / 4, width / 2));
        Fragment filterScreen = shown(activity);
        assertTrue(filterScreen instanceof MagicEffectFilterFragment);
        // the support library wraps a fragment's own view
        assertSame(composite, bitmapOf(((ViewGroup) filterScreen.getView()).getChildAt(0)));
    }

    @Test
    public void panelsSlideOutAndTheOtherSlidesIn() throws IOException {
        MainActivity activity = start();
        View header = activity.findViewById(R.id.LL_Done);
        View list = activity.findViewById(R.id.recycler_view);
        // Hidden first, so the VISIBLE state checked below can only come from flyOut.
        list.setVisibility(View.GONE);

        // flyOut hides its first view and shows its second once the animation ends.
        MagicEffectMainFragment.flyOut(header, list);
        App.settle(1000);
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // SingleflyOut only hides the view it is given.
        MagicEffectMainFragment.SingleflyOut(list);
        App.settle(1000);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void adjustOpacityUsesTheLowByteOfTheOpacity() {
        Bitmap red = Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888);
        Bitmap opaque = MagicEffectMainFragment.adjustOpacity(red, 255);
        // An immutable source yields a new bitmap.
        assertNotSame(red, opaque);
        assertEquals(Color.RED, opaque.getPixel(0, 0));
        // 128 gives alpha 128, with a tolerance of 1 for rounding.
        assertEquals(128, Color.alpha(MagicEffectMainFragment.adjustOpacity(red, 128).getPixel(0, 0)), 1);
        // 256 & 0xFF is 0, so the pixel becomes fully transparent.
        assertEquals(0, Color.alpha(MagicEffectMainFragment.adjustOpacity(red, 256).getPixel(0, 0)));

        Bitmap mutable = red.copy(Bitmap.Config.ARGB_8888, true);
        // A mutable bitmap is changed in place and returned as the same object.
        assertSame(mutable, MagicEffectMainFragment.adjustOpacity(mutable, 128));
    }

    @Test
    public void aStoredPipWithNoFolderBuildsNoLayersAndClosesTheDialog() throws IOException {
        // The pip name "missing" has no asset folder.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(AppPrefs.KEY_PIP_NAME, "missing").commit();
        MainActivity activity = start();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.RL_MagicEffect)).getChildCount());
        assertNull(((ImageView) activity.findViewById(R.id.imgBgMain)).getDrawable());
        // Even with nothing to load, the dialog is still dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void readingAnAssetStripsTheStoredText() throws IOException {
        start();
        // Stored after start, yet it still applies, so the text is read from preferences when the
        // asset is read.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(AppPrefs.KEY_TEXT, "\"MaskName\"").commit();
        String def = MagicEffectMainFragment.readFileAsBase64String("pip1/def.json");
        assertFalse(def.contains("\"MaskName\""));
        // Only the stored text is removed; the values around it stay.
        assertTrue(def.contains("\"mask1\""));
    }

    @Test
    public void theStartFinishesWhenNoPhotoIsPicked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancel with null data, as the chooser gives when nothing is picked.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
