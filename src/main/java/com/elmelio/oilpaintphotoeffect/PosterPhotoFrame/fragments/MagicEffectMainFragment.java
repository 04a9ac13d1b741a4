/*
 * Builds a layered photo effect from a named asset folder. It reads a JSON list of masks, filters
 * the current picture once per mask with GPUImage, clips each result through that mask, and stacks
 * the layers, a frame and a background into a square view. onCreateView calls FindControls, which
 * stores views in static fields, shows a progress dialog and calls startDecodingLatestCurveData.
 * That method fills the static bean list and calls doMasking, whose delayed runnable starts
 * finalGPUAssignAsyncTask to build the layers and dismiss the dialog. The reset button toggles an
 * edit mode, and the save button snapshots the layers before opening MagicEffectFilterFragment.
 */
package com.elmelio.oilpaintphotoeffect.PosterPhotoFrame.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elmelio.oilpaintphotoeffect.MaskableFrameLayout.MaskableFrameLayout;
import com.elmelio.oilpaintphotoeffect.R;
import com.elmelio.oilpaintphotoeffect.Utils.AppPrefs;
import com.elmelio.oilpaintphotoeffect.Utils.CommonUtilities;
import com.elmelio.oilpaintphotoeffect.adapter.DatabaseAdapter;
import com.elmelio.oilpaintphotoeffect.bean.PosterizeBeans;
import com.elmelio.oilpaintphotoeffect.multiTouchLib.MultiTouchListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most state lives in static fields so the static helpers and the static task can reach it. Each
 * new instance overwrites those fields in FindControls, so doMasking, finalGPUAssignAsyncTask, the
 * progress helpers and the fly helpers act on the views of the most recently created instance.
 */
public class MagicEffectMainFragment extends Fragment implements View.OnClickListener {
    /**
     * Container the task stacks the mask layers and the frame into, in the order they are added.
     * Public and static so it can be reached without an instance. Its drawing cache, enabled in
     * FindControls, is what mergeAndSave copies.
     */
    public static RelativeLayout RL_MagicEffect;

    /**
     * Shows CommonUtilities.bitmap once doMasking's delayed runnable runs. It is hidden while edit
     * mode is on and shown again on confirm.
     */
    private static ImageView imgBackMain;
    /**
     * Shared by all four fly helpers. Each call replaces it, and each end callback clears the
     * listener on whatever the field holds at that moment.
     */
    private static Animation animation;

    /**
     * Holds the dialog from the latest showProgress call. dismissProgress dismisses whatever this
     * field refers to when its delay ends.
     */
    private static ProgressDialog progress;
    /**
     * Set at the start of FindControls. showProgress, the fly helpers, readFileAsBase64String and
     * the task all read it, so none of them can run before FindControls.
     */
    private static Activity mContext;
    /**
     * RL_EditView is the edit-mode area whose drawing cache becomes the new CommonUtilities.bitmap
     * on confirm. FindControls sizes both layouts to a DisplayWidth square.
     */
    private static RelativeLayout FL_ImageFinal, RL_EditView;
    /**
     * Frame overlay for edit mode. The task gives it the same bitmap it uses for the frame layer
     * on top of the effect.
     */
    static ImageView imgframe;
    private static ImageView imgCroppdImage, imgBgMain;

    /**
     * Source of the asset folder name (getPipName) and of the text that readFileAsBase64String
     * removes. It is created in FindControls before startDecodingLatestCurveData reads it.
     */
    public static AppPrefs appPrefs;
    /**
     * Renderer for the filters: each bean's group is set on it, its output is captured into a
     * bitmap, and the task hides it when every layer is built.
     */
    private static GPUImageView GPUImageViewCroppedImage;

    /**
     * These filter fields are reassigned for each bean that enables them, so after the task only
     * the last bean's instances remain here.
     */
    public static GPUImagePosterizeFilter posterizeFilter;
    public static GPUImagePixelationFilter pixelationFilter;
    public static GPUImageSketchFilter sketchFilter;
    public static GPUImageGaussianBlurFilter blurFilter;
    public static GPUImageSepiaFilter sepiaFilter;
    /**
     * A fresh group is made for every bean in the task's loop. Filters run in the order they are
     * added, which is the order of the blocks in onPostExecute.
     */
    public static GPUImageFilterGroup filterGroup;
    private static RelativeLayout RL_GPU;
    /**
     * DisplayWidth is the screen width in pixels and the side length of every square view, mask,
     * blend asset and frame scaled in this class.
     */
    static int DisplayWidth, DisplayHeight;
    DatabaseAdapter databaseAdapter;
    RecyclerView recycler_view;
    ImageView imgMain;
    LinearLayoutManager layoutManager;
    ArrayList<Integer> stack;
    LinearLayout toolbar_area;
    /**
     * One bean per entry of the def.json Masks array, in file order. The task builds one layer per
     * bean in this same order.
     */
    public static ArrayList<PosterizeBeans> arrayList;
    RelativeLayout adViewContainer;
    AdView adView;

    ImageView imgEdit, imgButtonImage, imgReset;
    JSONObject jsonObject;
    /**
     * 0 while the effect is shown and 1 while edit mode is on, toggled by the reset button. A
     * replacement fragment starts again at 0.
     */
    int Counter = 0;

    /**
     * Reads assets/<trimmed PipName>/def.json as UTF-8 text in one pass. On IOException it returns
     * null, which makes the JSONObject constructor in startDecodingLatestCurveData throw into that
     * method's catch and leaves the bean list empty. It needs appPrefs set and the fragment
     * attached, because it calls getActivity().
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            String PipName = appPrefs.getPipName().trim();
            InputStream is = getActivity().getAssets().open(PipName + "/def.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * One handler serves two buttons. The imgReset case uses Counter to enter edit mode or to
     * confirm it, and the imgButtonImage case starts SaveImage.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgReset:
                // First tap enters edit mode. The effect layers, background and backing image are
                // hidden, and the photo CommonUtilities.Orizanal is shown in imgMain as a
                // DisplayWidth square with the frame above it. imgReset switches to ic_true, so
                // the next tap confirms.
                if (Counter == 0) {
                    Counter = 1;
                    RL_EditView.setVisibility(View.VISIBLE);
                    RL_MagicEffect.setVisibility(View.GONE);
                    imgBgMain.setVisibility(View.GONE);
                    imgBackMain.setVisibility(View.GONE);
                    imgMain.setVisibility(View.VISIBLE);
                    imgframe.setVisibility(View.VISIBLE);
                    imgButtonImage.setVisibility(View.GONE);
                    imgReset.setImageResource(R.drawable.ic_true);
                    imgMain.setLayoutParams(new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth));
                    // imgMain gets a MultiTouchListener only while edit mode is on. The confirm
                    // branch sets its touch listener back to null.
                    imgMain.setOnTouchListener(new MultiTouchListener());
                    imgMain.setImageBitmap(CommonUtilities.Orizanal);
                } else {
                    // Second tap confirms. The frame is hidden before the drawing cache is built,
                    // so the capture holds only the repositioned photo and not the frame.
                    Counter = 0;
                    imgframe.setVisibility(View.GONE);
                    RL_EditView.setDrawingCacheEnabled(true);
                    RL_EditView.buildDrawingCache();
                    // This capture becomes the source picture that the next fragment filters its
                    // layers from. It has to run before destroyDrawingCache further down, which
                    // releases the cache it reads.
                    CommonUtilities.bitmap = Bitmap.createBitmap(RL_EditView.getDrawingCache());
                    RL_MagicEffect.setVisibility(View.VISIBLE);
                    imgBgMain.setVisibility(View.VISIBLE);
                    imgBackMain.setVisibility(View.VISIBLE);
                    imgMain.setVisibility(View.GONE);
                    imgEdit.setImageResource(R.drawable.ic_next);
                    imgMain.setOnTouchListener(null);
                    RL_EditView.destroyDrawingCache();
                    try {
                        // The old layers are dropped, and any failure is swallowed so the
                        // replacement below is still scheduled.
                        RL_MagicEffect.removeAllViews();
                    } catch (Exception e) {
                    }
                    // After 200 ms a new MagicEffectMainFragment replaces this one, and its
                    // onCreateView rebuilds every layer from the new CommonUtilities.bitmap. If
                    // this fragment has been detached by then, getActivity() returns null and the
                    // catch logs the resulting exception.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                MagicEffectMainFragment mainFragment = new MagicEffectMainFragment();
                                fragmentManager.beginTransaction()
                                        .replace(R.id.Container, mainFragment)
                                        .commit();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, 200);
                }
                break;
            case R.id.imgButtonImage:
                new SaveImage().execute();
                break;
        }
    }

    /**
     * Defers the layer build by 1000 ms on the calling thread's Looper, which is the main thread
     * when called from onCreateView. By the time the runnable runs, FindControls and onCreateView
     * have returned and their layout params are in place. The runnable shows
     * CommonUtilities.bitmap in imgBackMain and then starts finalGPUAssignAsyncTask.
     */
    public static void doMasking(String PipId) throws IOException {


        try {
            // new Handler() needs a Looper on the calling thread. From a thread without one it
            // throws a RuntimeException, which the outer catch logs, and no layers are built.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        imgBackMain.setImageBitmap(CommonUtilities.bitmap);
                        new finalGPUAssignAsyncTask().execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the static bean list from def.json and then calls doMasking even if parsing failed.
     * With an empty list, the frame and background still load. A JSON error on one Masks entry
     * stops the loop at that entry but keeps the beans already added. arrayList must already
     * exist, as FindControls ensures, because size() is called on it.
     */
    public void startDecodingLatestCurveData() {
        try {
            // Clearing first stops a repeated call from appending a second copy of every mask.
            if (arrayList.size() > 0) {
                arrayList.clear();
            }
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            // If the Masks key is missing, a JSONException reaches the outer catch and the list
            // stays empty.
            JSONArray masks = obj.getJSONArray("Masks");

            // one bean per mask entry; missing effect sections are skipped
            for (int i = 0; i < masks.length(); i++) {
                // jsonObject is a field reused to hold the current entry and is overwritten on
                // each iteration.
                jsonObject = masks.getJSONObject(i);

                PosterizeBeans tempObject = new PosterizeBeans();
                // Each effect section has its own try, so a missing section or key affects only
                // that section. Keys inside a section are read in order: a Blur with Status and
                // Value but no Opacity keeps the first two and leaves Opacity unset.
                try {
                    tempObject.setBlurStatus(jsonObject.getJSONObject("Blur")
                            .getString("Status"));
                    tempObject.setBlurValue(jsonObject.getJSONObject("Blur")
                            .getString("Value"));
                    tempObject.setBlurOpacity(jsonObject.getJSONObject("Blur")
                            .getString("Opacity"));
                } catch (Exception ex) {
                }
                try {
                    // Pixelation Value is stored as a string. The task parses it with
                    // Float.parseFloat, so both "4" and "4.5" are accepted there.
                    tempObject.setPixelationStatus(jsonObject.getJSONObject("Pixelation")
                            .getString("Status"));
                    tempObject.setPixelationValue(jsonObject.getJSONObject("Pixelation")
                            .getString("Value"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setSepiaStatus(jsonObject.getJSONObject("Sepia")
                            .getString("Status"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setGrayscaleStatus(jsonObject.getJSONObject("Grayscale")
                            .getString("Status"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setMonochromeStatus(jsonObject.getJSONObject("Monochrome")
                            .getString("Status"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setSketchStatus(jsonObject.getJSONObject("Sketch")
                            .getString("Status"));
                } catch (Exception ex) {
                }
                try {
                    // MaskName selects the mask image <PipName>/<MaskName>.txt. The task reads it
                    // through the bean's MaskName field rather than a getter.
                    tempObject.setMaskName(jsonObject
                            .getString("MaskName"));
                } catch (Exception ex) {
                }
                try {
                    // Posterize Value is later parsed with Integer.parseInt, so "4" works but
                    // "4.5" makes the task skip posterize for that bean.
                    tempObject.setPosterizeStatus(jsonObject.getJSONObject("Posterize")
                            .getString("Status"));
                    tempObject.setPosterizeValue(jsonObject.getJSONObject("Posterize")
                            .getString("Value"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setCurveStatus(jsonObject.getJSONObject("Curve")
                            .getString("Status"));
                    tempObject.setCurveDefaultFile(jsonObject.getJSONObject("Curve")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    // Each Blend section reads Status, Opacity and DefaultFile. DefaultFile names
                    // a base64 image asset <PipName>/<DefaultFile>.txt, and Opacity is an integer
                    // string whose low byte becomes that image's alpha scale in adjustOpacity.
                    tempObject.setBlendDifferenceStatus(jsonObject.getJSONObject("BlendDifference")
                            .getString("Status"));
                    tempObject.setBlendDifferenceOpacity(jsonObject.getJSONObject("BlendDifference")
                            .getString("Opacity"));
                    tempObject.setBlendDifferenceDefaultFile(jsonObject.getJSONObject("BlendDifference")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendColorBurnStatus(jsonObject.getJSONObject("BlendColorBurn")
                            .getString("Status"));
                    tempObject.setBlendColorBurnOpacity(jsonObject.getJSONObject("BlendColorBurn")
                            .getString("Opacity"));
                    tempObject.setBlendColorBurnDefaultFile(jsonObject.getJSONObject("BlendColorBurn")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendDodgeStatus(jsonObject.getJSONObject("BlendDodge")
                            .getString("Status"));
                    tempObject.setBlendDodgeOpacity(jsonObject.getJSONObject("BlendDodge")
                            .getString("Opacity"));
                    tempObject.setBlendDodgeDefaultFile(jsonObject.getJSONObject("BlendDodge")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendDarkenStatus(jsonObject.getJSONObject("BlendDarken")
                            .getString("Status"));
                    tempObject.setBlendDarkenOpacity(jsonObject.getJSONObject("BlendDarken")
                            .getString("Opacity"));
                    tempObject.setBlendDarkenDefaultFile(jsonObject.getJSONObject("BlendDarken")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    // The JSON key is spelled BlendDisolve, the same as the bean setters and
                    // getters that carry it.
                    tempObject.setBlendDisolveStatus(jsonObject.getJSONObject("BlendDisolve")
                            .getString("Status"));
                    tempObject.setBlendDisolveOpacity(jsonObject.getJSONObject("BlendDisolve")
                            .getString("Opacity"));
                    tempObject.setBlendDisolveDefaultFile(jsonObject.getJSONObject("BlendDisolve")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendExclusionStatus(jsonObject.getJSONObject("BlendExclusion")
                            .getString("Status"));
                    tempObject.setBlendExclusionOpacity(jsonObject.getJSONObject("BlendExclusion")
                            .getString("Opacity"));
                    tempObject.setBlendExclusionDefaultFile(jsonObject.getJSONObject("BlendExclusion")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    // The JSON key BlendHardLight fills the setBlendHeardLight setters, and the
                    // task reads the values back through the matching getBlendHeardLight getters.
                    tempObject.setBlendHeardLightStatus(jsonObject.getJSONObject("BlendHardLight")
                            .getString("Status"));
                    tempObject.setBlendHeardLightOpacity(jsonObject.getJSONObject("BlendHardLight")
                            .getString("Opacity"));
                    tempObject.setBlendHeardLightDefaultFile(jsonObject.getJSONObject("BlendHardLight")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendLightenStatus(jsonObject.getJSONObject("BlendLighten")
                            .getString("Status"));
                    tempObject.setBlendLightenOpacity(jsonObject.getJSONObject("BlendLighten")
                            .getString("Opacity"));
                    tempObject.setBlendLightenDefaultFile(jsonObject.getJSONObject("BlendLighten")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendAddStatus(jsonObject.getJSONObject("BlendAdd")
                            .getString("Status"));
                    tempObject.setBlendAddOpacity(jsonObject.getJSONObject("BlendAdd")
                            .getString("Opacity"));
                    tempObject.setBlendAddDefaultFile(jsonObject.getJSONObject("BlendAdd")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendDivideStatus(jsonObject.getJSONObject("BlendDivide")
                            .getString("Status"));
                    tempObject.setBlendDivideOpacity(jsonObject.getJSONObject("BlendDivide")
                            .getString("Opacity"));
                    tempObject.setBlendDivideDefaultFile(jsonObject.getJSONObject("BlendDivide")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendMultiplyStatus(jsonObject.getJSONObject("BlendMultiply")
                            .getString("Status"));
                    tempObject.setBlendMultiplyOpacity(jsonObject.getJSONObject("BlendMultiply")
                            .getString("Opacity"));
                    tempObject.setBlendMultiplyDefaultFile(jsonObject.getJSONObject("BlendMultiply")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendOverlayStatus(jsonObject.getJSONObject("BlendOverlay")
                            .getString("Status"));
                    tempObject.setBlendOverlayOpacity(jsonObject.getJSONObject("BlendOverlay")
                            .getString("Opacity"));
                    tempObject.setBlendOverlayDefaultFile(jsonObject.getJSONObject("BlendOverlay")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendScreenStatus(jsonObject.getJSONObject("BlendScreen")
                            .getString("Status"));
                    tempObject.setBlendScreenOpacity(jsonObject.getJSONObject("BlendScreen")
                            .getString("Opacity"));
                    tempObject.setBlendScreenDefaultFile(jsonObject.getJSONObject("BlendScreen")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }

                try {
                    tempObject.setBlendAlphaStatus(jsonObject.getJSONObject("BlendAlpha")
                            .getString("Status"));
                    tempObject.setBlendAlphaOpacity(jsonObject.getJSONObject("BlendAlpha")
                            .getString("Opacity"));
                    tempObject.setBlendAlphaDefaultFile(jsonObject.getJSONObject("BlendAlpha")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }

                try {
                    tempObject.setBlendColorStatus(jsonObject.getJSONObject("BlendColor")
                            .getString("Status"));
                    tempObject.setBlendColorOpacity(jsonObject.getJSONObject("BlendColor")
                            .getString("Opacity"));
                    tempObject.setBlendColorDefaultFile(jsonObject.getJSONObject("BlendColor")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }

                try {
                    tempObject.setBlendHueStatus(jsonObject.getJSONObject("BlendHue")
                            .getString("Status"));
                    tempObject.setBlendHueOpacity(jsonObject.getJSONObject("BlendHue")
                            .getString("Opacity"));
                    tempObject.setBlendHueDefaultFile(jsonObject.getJSONObject("BlendHue")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendSaturationStatus(jsonObject.getJSONObject("BlendSaturation")
                            .getString("Status"));
                    tempObject.setBlendSaturationOpacity(jsonObject.getJSONObject("BlendSaturation")
                            .getString("Opacity"));
                    tempObject.setBlendSaturationDefaultFile(jsonObject.getJSONObject("BlendSaturation")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendLuminosityStatus(jsonObject.getJSONObject("BlendLuminosity")
                            .getString("Status"));
                    tempObject.setBlendLuminosityOpacity(jsonObject.getJSONObject("BlendLuminosity")
                            .getString("Opacity"));
                    tempObject.setBlendLuminosityDefaultFile(jsonObject.getJSONObject("BlendLuminosity")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendLinearBurnStatus(jsonObject.getJSONObject("BlendLinearBurn")
                            .getString("Status"));
                    tempObject.setBlendLinearBurnOpacity(jsonObject.getJSONObject("BlendLinearBurn")
                            .getString("Opacity"));
                    tempObject.setBlendLinearBurnDefaultFile(jsonObject.getJSONObject("BlendLinearBurn")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendSoftLightStatus(jsonObject.getJSONObject("BlendSoftLight")
                            .getString("Status"));
                    tempObject.setBlendSoftLightOpacity(jsonObject.getJSONObject("BlendSoftLight")
                            .getString("Opacity"));
                    tempObject.setBlendSoftLightDefaultFile(jsonObject.getJSONObject("BlendSoftLight")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }
                try {
                    tempObject.setBlendSubtractStatus(jsonObject.getJSONObject("BlendSubtract")
                            .getString("Status"));
                    tempObject.setBlendSubtractOpacity(jsonObject.getJSONObject("BlendSubtract")
                            .getString("Opacity"));
                    tempObject.setBlendSubtractDefaultFile(jsonObject.getJSONObject("BlendSubtract")
                            .getString("DefaultFile"));
                } catch (Exception ex) {
                }

                // The bean is added even if every section failed. The task still processes it,
                // using a plain filter if no status reads ON.
                arrayList.add(tempObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This runs after parsing whatever the outcome, so layer building is scheduled even
            // for an empty list.
            doMasking(appPrefs.getPipName());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, in SaveImage's onPostExecute, as it reads the view and its drawing
     * cache. It relies on that cache having been enabled in FindControls.
     */
    public void mergeAndSave() {
        // The size comes from the laid-out view. Before layout its width is 0, createBitmap throws
        // IllegalArgumentException, and the catch in SaveImage.onPostExecute logs it. ARGB_8888
        // keeps transparency wherever the layers leave gaps.
        Bitmap bmOverlay = Bitmap.createBitmap(RL_MagicEffect.getWidth(), RL_MagicEffect.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        // The cache is drawn at the origin onto a separate bitmap, so the stored result does not
        // depend on the view's cache staying alive.
        canvas.drawBitmap(RL_MagicEffect.getDrawingCache(), 0, 0, null);

        CommonUtilities.BlurBitmapTemp = bmOverlay;

        Log.i("TAG", "Image Created");
    }

    // Reads an asset as text and strips the stored key text out of it
    public static String readFileAsBase64String(String path) {
        String text = null;
        try {
            // path is relative to the assets root, and each caller already puts the PipName folder
            // in front of it.
            InputStream is = mContext.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // String.replaceAll treats the trimmed stored text as a regular-expression pattern, so
        // metacharacters in it act as pattern syntax rather than literal text. Every match
        // anywhere in the asset text is removed before callers pass the result to Base64.decode.
        String storedText = appPrefs.getText().trim();

        return text.replaceAll(storedText, "");
    }

    /**
     * Sets up the toolbar: it shows the save button and the Done area and gives imgReset the
     * ic_edit icon, which onClick swaps for ic_true during edit mode. Both buttons send their
     * clicks to onClick.
     */
    private void HeaderControls(View rootView) {
        imgButtonImage = rootView.findViewById(R.id.imgButtonImage);
        imgBgMain = rootView.findViewById(R.id.imgBgMain);
        imgButtonImage.setVisibility(View.VISIBLE);

        imgReset = rootView.findViewById(R.id.imgReset);
        imgReset.setImageResource(R.drawable.ic_edit);
        imgReset.setVisibility(View.VISIBLE);
        imgReset.setOnClickListener(this);

        LinearLayout LL_Done = rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.VISIBLE);

        imgButtonImage.setOnClickListener(this);
    }

    /**
     * Order matters here. mContext is set first because showProgress needs it, arrayList is
     * created before startDecodingLatestCurveData calls size() on it, and appPrefs exists before
     * that call reads the folder name. Any exception stops the remaining setup and is only logged.
     */
    private void FindControls(View rootView) {
        try {
            mContext = getActivity();
            imgCroppdImage = rootView.findViewById(R.id.imgCroppdImage);
            imgBackMain = rootView.findViewById(R.id.imgBackMain);
            imgEdit = rootView.findViewById(R.id.imgEdit);
            imgMain = rootView.findViewById(R.id.imgMain);
            imgframe = rootView.findViewById(R.id.imgframe);
            imgEdit.setOnClickListener(this);

            RL_MagicEffect = rootView.findViewById(R.id.RL_MagicEffect);
            // The drawing cache is enabled here because mergeAndSave reads this view's cache when
            // saving.
            RL_MagicEffect.setDrawingCacheEnabled(true);
            RL_MagicEffect.buildDrawingCache();

            RL_GPU = rootView.findViewById(R.id.RL_GPU);
            RL_GPU.setDrawingCacheEnabled(true);
            RL_GPU.buildDrawingCache();

            arrayList = new ArrayList<PosterizeBeans>();
            GPUImageViewCroppedImage = rootView.findViewById(R.id.GPUImageViewCroppedImage);

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            // The width of the default display, in pixels, sets the side of every square view and
            // scaled bitmap in this class.
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            // This replaces the display height with 125% of the width using integer arithmetic:
            // 1080 gives 1350, and 719 gives 89875 / 100 = 898.
            DisplayHeight = DisplayWidth * 125 / 100;

            FL_ImageFinal = rootView.findViewById(R.id.FL_ImageFinal);
            RL_EditView = rootView.findViewById(R.id.RL_EditView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
            FL_ImageFinal.setLayoutParams(layoutParams);
            FL_ImageFinal.setDrawingCacheEnabled(true);
            FL_ImageFinal.buildDrawingCache();

            appPrefs = new AppPrefs(getActivity());

            // The dialog is not dismissed in this method. The task dismisses it after the layers
            // are built.
            showProgress();
            // This call only schedules the layer build. doMasking runs it 1000 ms later, after the
            // lines below have sized RL_EditView.
            startDecodingLatestCurveData();

            layoutParams = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
            RL_EditView.setLayoutParams(layoutParams);
            // The edit area starts hidden, and the first reset tap in onClick shows it.
            RL_EditView.setVisibility(View.GONE);

            recycler_view = rootView.findViewById(R.id.recycler_view);
            databaseAdapter = new DatabaseAdapter(getActivity());
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recycler_view.setLayoutManager(layoutManager);

            stack = new ArrayList<Integer>();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates magic_fragment_main, runs FindControls before HeaderControls, and then requests a
     * banner ad. Any exception during setup is logged, and the partly wired view is still
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.magic_fragment_main, container,
                false);

        try {
            FindControls(rootView);
            HeaderControls(rootView);
            adViewContainer = rootView.findViewById(R.id.adViewContainer);
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
            final AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(CommonUtilities.TestDeviceID)
                    .build();
            adView.loadAd(adRequest);
            // The ad view joins its container only after an ad loads. The container is emptied
            // first because adding a view that already has a parent throws IllegalStateException,
            // which would happen on a second load.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Scales every pixel's alpha by (opacity & 0xFF)/255. For example, 128 leaves an opaque pixel
     * at alpha 128, 255 leaves alpha unchanged, 0 clears the image, and 300 wraps to 44. A mutable
     * input is changed in place and returned. An immutable input is first copied to a mutable
     * ARGB_8888 bitmap.
     */
    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // The low byte is moved into the alpha position with zero RGB. DST_IN keeps the
        // destination scaled by the source alpha and ignores the source colour, so the zero RGB
        // has no effect.
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }


    /**
     * Does no background work. onPreExecute shows the dialog, and onPostExecute, on the main
     * thread, snapshots the layers, schedules the dismissal and swaps in
     * MagicEffectFilterFragment.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... param) {
            return null;
        }

        /**
         * The fragment switch below runs even when mergeAndSave threw, since that call has its own
         * catch.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The views and their drawing cache are read here, on the main thread.
            try {
                mergeAndSave();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dismissProgress();
            FragmentManager fragmentManager = getFragmentManager();
            MagicEffectFilterFragment photoEditorFiltersFragment = new MagicEffectFilterFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.Container, photoEditorFiltersFragment)
                    .commit();
        }
    }

    /**
     * Each call creates a new dialog on mContext that neither Back nor an outside touch can
     * cancel, and overwrites progress. The dismissal therefore reaches only the most recently
     * shown dialog. It must run on the main thread after FindControls has set mContext.
     */
    public static void showProgress() {
        progress = new ProgressDialog(mContext);
        progress.setMessage("Please Wait ...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();

    }

    /**
     * The dismissal runs 1000 ms later on the caller's Looper, and any exception from dismiss is
     * swallowed.
     */
    public static void dismissProgress() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        progress.dismiss();
                    } catch (Exception ex) {
                    }
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Plays holder_bottom_back_fast on view. When it ends, view becomes GONE, viewFlyIn starts
     * holder_bottom_fast and viewFlyIn is made visible.
     */
    public static void flyOut(final View view, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The listener must be cleared here before flyIn runs, because flyIn replaces the
                // shared animation field.
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays the same exit animation as flyOut, but nothing follows it: view simply ends up GONE.
     */
    public static void SingleflyOut(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Starts the entry animation without changing visibility. flyOut therefore makes viewFlyIn
     * visible itself.
     */
    private static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * Starts the entry animation and sets view VISIBLE only when the animation ends.
     */
    private static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static, so it reads only static fields: the bean list, the views and DisplayWidth from the
     * most recent FindControls. All of its work is in onPostExecute on the main thread, while
     * doInBackground does nothing.
     */
    public static class finalGPUAssignAsyncTask extends AsyncTask<Void, Void, Void> {
        PosterizeBeans currentBean;
        /**
         * Set for a bean when blur is ON with a nonzero Opacity. It is used and reset after that
         * bean's capture.
         */
        boolean blurFlag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voidParam) {
            return null;
        }

        /**
         * For each bean it renders a filtered copy of CommonUtilities.bitmap, fades it when the
         * blur opacity is nonzero, clips it through the bean's mask and adds it to RL_MagicEffect.
         * It then adds the frame, sets the background, sizes the container and dismisses the
         * dialog.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            boolean imageFilter = false;

            // All asset paths below are built relative to this trimmed folder name.
            String PipName = appPrefs.getPipName().trim();

            for (int i = 0; i < arrayList.size(); i++) {
                // The renderer's input is reset to CommonUtilities.bitmap for every bean, so each
                // layer is filtered from the source picture and not from the previous layer's
                // result.
                GPUImageViewCroppedImage.setImage(Bitmap.createBitmap(CommonUtilities.bitmap));

                filterGroup = new GPUImageFilterGroup();
                currentBean = arrayList.get(i);

                // Records whether this bean enabled any filter, and is reset for each bean.
                imageFilter = false;

                // Blur is the first filter in the group. It sits in its own try outside the
                // layer's try, so a blur failure still lets the layer be built.
                try {
                    // A status has to equal "ON" exactly, including case, so "on" leaves the
                    // effect out. If an unset status is null, equals throws and the catch skips
                    // the effect.
                    if (currentBean.getBlurStatus().equals("ON")) {
                        imageFilter = true;
                        // Value is parsed as an int and widened to float, so "3" gives a blur size
                        // of 3.0. "2.5" throws after imageFilter is already true, and the blur is
                        // left out.
                        float blurSize = Integer.parseInt(currentBean.getBlurValue());
                        blurFilter = new GPUImageGaussianBlurFilter(blurSize);
                        filterGroup.addFilter(blurFilter);

                        // Opacity 0 leaves the captured layer fully opaque. Any other value is
                        // later applied to the whole filtered layer, not to the blur alone.
                        if (Integer.parseInt(currentBean.getBlurOpacity()) != 0) {
                            blurFlag = true;
                        } else {
                            blurFlag = false;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // a failure from here on skips only the current mask layer
                try {
                    try {
                        if (currentBean.getGrayscaleStatus().equals("ON")) {
                            imageFilter = true;
                            // Saturation 0.0 removes all colour, which gives the grayscale step
                            // right after the blur.
                            GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(0.0f);
                            filterGroup.addFilter(grayscaleFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Blend steps share one pattern. Each decodes the base64 asset named by
                        // DefaultFile, stretches it to a DisplayWidth square without filtering,
                        // fades it with adjustOpacity and sets it as the blend filter's second
                        // input. Screen is the first blend and acts on the output of the blur and
                        // grayscale steps.
                        if (currentBean.getBlendScreenStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            // Base64.decode throws IllegalArgumentException if the stripped text
                            // is not valid base64, and the catch then drops only this blend.
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendScreenDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            // decodeByteArray returns null for data it cannot decode, which makes
                            // createScaledBitmap throw. The catch then drops only this blend,
                            // although imageFilter is already true.
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            // The asset is stretched, not cropped: an 800×600 image on a
                            // 1080-pixel-wide screen becomes 1080×1080.
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                            // Opacity "255" keeps the asset's own alpha, while "64" scales it to
                            // about a quarter.
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendScreenOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if (currentBean.getPixelationStatus().equals("ON")) {
                            imageFilter = true;

                            pixelationFilter = new GPUImagePixelationFilter();
                            // The pixel size is parsed as a float, so "12" and "12.5" both work,
                            // and any other text skips pixelation.
                            pixelationFilter.setPixel(Float.parseFloat(currentBean.getPixelationValue()));
                            filterGroup.addFilter(pixelationFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if (currentBean.getSepiaStatus().equals("ON")) {
                            imageFilter = true;
                            // Sepia is applied at full intensity, 1.0.
                            sepiaFilter = new GPUImageSepiaFilter(1.0f);
                            filterGroup.addFilter(sepiaFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if (currentBean.getSketchStatus().equals("ON")) {
                            imageFilter = true;
                            sketchFilter = new GPUImageSketchFilter();
                            filterGroup.addFilter(sketchFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if (currentBean.getPosterizeStatus().equals("ON")) {
                            imageFilter = true;
                            // The level count is an int: "4" passes 4 to the posterize filter,
                            // while "4.0" throws and skips posterize for this bean.
                            int poster = Integer.parseInt(currentBean.getPosterizeValue());
                            posterizeFilter = new GPUImagePosterizeFilter(poster);
                            filterGroup.addFilter(posterizeFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Difference follows the same blend pattern with the BlendDifference
                        // section's file and opacity. It sees the image after the posterize step.
                        if (currentBean.getBlendDifferenceStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendDifferenceDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageDifferenceBlendFilter overScreenOverlayFilter = new GPUImageDifferenceBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendDifferenceOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Color burn uses the BlendColorBurn asset. With Opacity "0",
                        // adjustOpacity clears the asset's alpha before it is set on the filter.
                        if (currentBean.getBlendColorBurnStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendColorBurnDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageColorBurnBlendFilter overScreenOverlayFilter = new GPUImageColorBurnBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendColorBurnOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Dodge builds its path as <PipName>/<DefaultFile>.txt, so folder p1 and
                        // file d2 give p1/d2.txt.
                        if (currentBean.getBlendDodgeStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendDodgeDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageColorDodgeBlendFilter overScreenOverlayFilter = new GPUImageColorDodgeBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendDodgeOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Darken shows that values above 255 are not clamped: Opacity "510"
                        // becomes 510 & 0xFF = 254 in adjustOpacity.
                        if (currentBean.getBlendDarkenStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendDarkenDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageDarkenBlendFilter overScreenOverlayFilter = new GPUImageDarkenBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendDarkenOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Dissolve reads its file and opacity through the BlendDisolve-named
                        // getters.
                        if (currentBean.getBlendDisolveStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendDisolveDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageDissolveBlendFilter overScreenOverlayFilter = new GPUImageDissolveBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendDisolveOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // In exclusion, as in every blend, a negative Opacity such as "-1" masks
                        // to 255 and leaves the asset fully opaque.
                        if (currentBean.getBlendExclusionStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendExclusionDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageExclusionBlendFilter overScreenOverlayFilter = new GPUImageExclusionBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendExclusionOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Hard light is filled from the BlendHardLight JSON section through the
                        // HeardLight-named bean getters.
                        if (currentBean.getBlendHeardLightStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendHeardLightDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageHardLightBlendFilter overScreenOverlayFilter = new GPUImageHardLightBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendHeardLightOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // If the Lighten asset is missing, the exception reaching this block's
                        // catch drops only the lighten step, and the other blends still apply.
                        if (currentBean.getBlendLightenStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendLightenDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageLightenBlendFilter overScreenOverlayFilter = new GPUImageLightenBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendLightenOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Add decodes its own asset on every bean that enables it, because no
                        // decoded image is kept between beans.
                        if (currentBean.getBlendAddStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendAddDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageAddBlendFilter overScreenOverlayFilter = new GPUImageAddBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendAddOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Divide runs after Add. The filter order is the order of these blocks,
                        // not the order of keys in def.json.
                        if (currentBean.getBlendDivideStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendDivideDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageDivideBlendFilter overScreenOverlayFilter = new GPUImageDivideBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendDivideOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Multiply needs an integer Opacity string: "0.5" throws in parseInt and
                        // drops this blend.
                        if (currentBean.getBlendMultiplyStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendMultiplyDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageMultiplyBlendFilter overScreenOverlayFilter = new GPUImageMultiplyBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendMultiplyOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Overlay scales its asset to the same square as the others, so a
                        // 1440-pixel-wide screen gives a 1440×1440 image.
                        if (currentBean.getBlendOverlayStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendOverlayDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageOverlayBlendFilter overScreenOverlayFilter = new GPUImageOverlayBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendOverlayOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Color, Hue, Saturation and Luminosity blends run next, in that order,
                        // each with its own section's asset and opacity.
                        if (currentBean.getBlendColorStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendColorDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendColorOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Hue acts on the output of the Color blend just above.
                        if (currentBean.getBlendHueStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendHueDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageHueBlendFilter overScreenOverlayFilter = new GPUImageHueBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendHueOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Saturation blend is the third of the four colour-component blends.
                        if (currentBean.getBlendSaturationStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendSaturationDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageSaturationBlendFilter overScreenOverlayFilter = new GPUImageSaturationBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendSaturationOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Luminosity closes the colour-component blends before the linear burn
                        // step.
                        if (currentBean.getBlendLuminosityStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendLuminosityDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageLuminosityBlendFilter overScreenOverlayFilter = new GPUImageLuminosityBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendLuminosityOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Linear burn comes after luminosity and before soft light.
                        if (currentBean.getBlendLinearBurnStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendLinearBurnDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageLinearBurnBlendFilter overScreenOverlayFilter = new GPUImageLinearBurnBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendLinearBurnOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Soft light is the second-to-last blend, just before subtract.
                        if (currentBean.getBlendSoftLightStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendSoftLightDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageSoftLightBlendFilter overScreenOverlayFilter = new GPUImageSoftLightBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendSoftLightOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        // Subtract is the last filter added, so it acts on the output of every
                        // earlier step for this bean.
                        if (currentBean.getBlendSubtractStatus().equals("ON")) {
                            imageFilter = true;

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String imgString = readFileAsBase64String(PipName + "/" + currentBean.getBlendSubtractDefaultFile() + ".txt");
                            byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap masking = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            masking = Bitmap.createScaledBitmap(masking, DisplayWidth, DisplayWidth, false);

                            GPUImageSubtractBlendFilter overScreenOverlayFilter = new GPUImageSubtractBlendFilter();
                            Bitmap rs = adjustOpacity(masking, Integer.parseInt(currentBean.getBlendSubtractOpacity()));

                            overScreenOverlayFilter.setBitmap(rs);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception ex) {
                    }

                    // A bean that enabled no effect gets a plain filter, so no earlier mask's
                    // group stays on the view.
                    if (imageFilter) {
                        GPUImageViewCroppedImage.setFilter(filterGroup);
                    } else {
                        GPUImageViewCroppedImage.setFilter(new GPUImageFilter());
                    }

                    // The capture reads back the filter set on the view just above.
                    Bitmap croppedFilteredBitmap = Bitmap.createBitmap(GPUImageViewCroppedImage.capture());

                    // Blur opacity fades the whole captured layer: "128" halves its alpha, so
                    // whatever lies beneath this layer shows through. The flag is reset so the
                    // next bean starts clear.
                    if (blurFlag) {
                        croppedFilteredBitmap = adjustOpacity(croppedFilteredBitmap, Integer.parseInt(currentBean.getBlurOpacity()));
                        blurFlag = false;
                    }

                    // Each bean inflates its own clg_layout_mask_raw. Its image and
                    // MaskableFrameLayout are set to a DisplayWidth square so that layer, mask and
                    // frame line up.
                    View inflatedLayout = mContext.getLayoutInflater().inflate(R.layout.clg_layout_mask_raw, null, false);
                    ImageView img = inflatedLayout.findViewById(R.id.imgCroppdImage);
                    FrameLayout.LayoutParams frameparams = new FrameLayout.LayoutParams(DisplayWidth, DisplayWidth);
                    img.setLayoutParams(frameparams);
                    img.setAdjustViewBounds(true);

                    MaskableFrameLayout maskableFrameLayout = inflatedLayout.findViewById(R.id.imgMaskableFrameLayout);
                    FrameLayout.LayoutParams frameparams1 = new FrameLayout.LayoutParams(DisplayWidth, DisplayWidth);
                    maskableFrameLayout.setLayoutParams(frameparams1);

                    maskableFrameLayout.setDrawingCacheEnabled(true);
                    maskableFrameLayout.buildDrawingCache();

                    img.setImageBitmap(croppedFilteredBitmap);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The mask image comes from <PipName>/<MaskName>.txt. A missing or undecodable
                    // mask throws here, and the outer catch drops the whole layer before addView.
                    String imgString = readFileAsBase64String(PipName + "/" + currentBean.MaskName + ".txt");
                    byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                    // CommonUtilities.mBitmapBrush is only a scratch slot here and is set to null
                    // once the drawable holds the scaled bitmap.
                    CommonUtilities.mBitmapBrush = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                    CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(CommonUtilities.mBitmapBrush, DisplayWidth, DisplayWidth, false);
                    Drawable d = new BitmapDrawable(mContext.getResources(), CommonUtilities.mBitmapBrush);
                    maskableFrameLayout.setMask(d);
                    CommonUtilities.mBitmapBrush = null;
                    // Each later bean is added after the earlier ones, so its layer draws above
                    // them.
                    RL_MagicEffect.addView(inflatedLayout);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The frame is added after every mask layer, so it draws on top of them.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);

            try {
                // open is used as an existence test. A missing f1.txt throws
                // FileNotFoundException, an IOException, and the frame is skipped. The probe
                // stream is closed before readFileAsBase64String opens the file again.
                InputStream frameStream = mContext.getAssets().open(PipName + "/f1.txt");
                if (frameStream != null) {
                    frameStream.close();
                    String imgString = readFileAsBase64String(PipName + "/f1.txt");
                    byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    ImageView imgFrame = new ImageView(mContext);
                    imgFrame.setLayoutParams(params);
                    // CENTER_CROP fills the DisplayWidth square, cropping a frame image that is
                    // not square.
                    imgFrame.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Bitmap b = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                    imgFrame.setImageBitmap(b);
                    // The same decoded bitmap goes to imgframe, the overlay that onClick shows in
                    // edit mode.
                    imgframe.setImageBitmap(b);
                    RL_MagicEffect.addView(imgFrame);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // The background is optional in the same way: a missing bg.txt skips it. When
                // present it goes into imgBgMain, not into RL_MagicEffect.
                InputStream bgStream = mContext.getAssets().open(PipName + "/bg.txt");
                if (bgStream != null) {
                    bgStream.close();
                    String imgString = readFileAsBase64String(PipName + "/bg.txt");
                    byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                    imgBgMain.setImageBitmap(b);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            params = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);

            // The effect container and the backing image get the same square size only now, after
            // all layers exist.
            RL_MagicEffect.setLayoutParams(params);
            imgBackMain.setAdjustViewBounds(true);
            imgBackMain.setLayoutParams(params);
            // The renderer is hidden once every capture is done, since nothing else reads it.
            GPUImageViewCroppedImage.setVisibility(View.GONE);
            // This dismisses the dialog that FindControls showed, 1000 ms from now, on the main
            // thread.
            dismissProgress();
        }
    }
}
