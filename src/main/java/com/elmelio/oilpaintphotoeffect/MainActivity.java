/*
 * Picks one image through the system's content chooser and decodes it into the shared
 * CommonUtilities slots, then shows MagicEffectMainFragment in R.id.Container. If the pick is
 * cancelled or returns no data, or reading it throws an IOException, the activity finishes
 * instead.
 */
package com.elmelio.oilpaintphotoeffect;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elmelio.oilpaintphotoeffect.PosterPhotoFrame.fragments.MagicEffectMainFragment;
import com.elmelio.oilpaintphotoeffect.Utils.CommonUtilities;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: asks for a photo and opens the effect screen on it.
 */
public class MainActivity extends FragmentActivity {
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs only on a fresh start, so a recreated activity does not open a second chooser.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel reaches here with RESULT_CANCELED and null data, and the activity finishes
        // because there is no photo to edit.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        try {
            InputStream is = getContentResolver().openInputStream(data.getData());
            CommonUtilities.Orizanal = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            finish();
            return;
        }
        // Both slots start as the same Bitmap object, so edit mode shows exactly the photo the
        // layers are first cut from.
        CommonUtilities.bitmap = CommonUtilities.Orizanal;
        // commitAllowingStateLoss does not throw if the activity's state was already saved, which
        // plain commit would.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.Container, new MagicEffectMainFragment())
                .commitAllowingStateLoss();
    }
}
