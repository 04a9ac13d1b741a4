/*
 * Shows the composite handed on by the effect screen in a single ImageView built in code, with no
 * layout.
 */
package com.elmelio.oilpaintphotoeffect.PosterPhotoFrame.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmelio.oilpaintphotoeffect.Utils.CommonUtilities;

/**
 * The screen after saving: it shows the composite that MagicEffectMainFragment handed on.
 */
public class MagicEffectFilterFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImageView imgFiltered = new ImageView(getActivity());
        // Read once when the view is built, so BlurBitmapTemp must be set before this fragment is
        // added; later changes to the field are not shown.
        imgFiltered.setImageBitmap(CommonUtilities.BlurBitmapTemp);
        return imgFiltered;
    }
}
