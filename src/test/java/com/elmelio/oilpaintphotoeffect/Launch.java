package com.elmelio.oilpaintphotoeffect;

import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Runs the app, with Robolectric as its host: mvn -q test -Dtest=Launch [-Dphoto=FILE]
 * [-Dtap=imgReset,imgButtonImage,...]. The photo request is answered with FILE, or with a photo
 * made here; the screen goes to target/screen.png, and after each tap to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // With no -Dphoto, a 480-pixel square photo is made in target/.
        String photo = System.getProperty("photo", "");
        MainActivity activity = App.start(photo.isEmpty()
                ? App.photo(new File("target/photo.png"), 480)
                : Uri.fromFile(new File(photo).getAbsoluteFile()));
        View screen = activity.getWindow().getDecorView();
        App.write(App.draw(screen), new File("target/screen.png"));
        // An empty property splits into one empty entry, and the loop skips it, as it skips empty
        // items between commas.
        String[] taps = System.getProperty("tap", "").split(",");
        for (int i = 0; i < taps.length; i++) {
            if (taps[i].isEmpty()) {
                continue;
            }
            // Each tap names a view id, resolved at run time. Screen N belongs to the Nth listed
            // item, skipped ones included.
            int id = activity.getResources().getIdentifier(taps[i].trim(), "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            App.settle(3000);
            App.write(App.draw(screen), new File("target/screen-" + (i + 1) + ".png"));
        }
    }
}
