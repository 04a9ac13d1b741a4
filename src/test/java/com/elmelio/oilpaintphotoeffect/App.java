package com.elmelio.oilpaintphotoeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Drives the app as a user would: starts MainActivity as the launcher does, answers its photo
 * request, and lets the main looper run.
 */
public class App {

    public static MainActivity start(Uri photo) {
        // setup() runs create, start and resume, so onCreate has already asked for a photo.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers that request as a picker would, with the photo's URI.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
        // Gives the effect screen's background work time to finish and post its results.
        settle(3000);
        return activity;
    }

    /** Runs the main looper for millis of app time, giving background tasks real time to end. */
    public static void settle(long millis) {
        // Steps of 100 ms, each followed by 10 ms of real sleep so background threads can run.
        // 3000 ms of app time costs about 300 ms of real time.
        for (long time = 0; time < millis; time += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A size x size photo with red growing to the right, green downwards and blue to the left. */
    public static Uri photo(File file, int size) throws IOException {
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // At size 320 and x = 160, red is 255 * 160 / 320 = 127 by integer division, and
                // blue is 128.
                photo.setPixel(x, y, Color.rgb(255 * x / size, 255 * y / size, 255 - 255 * x / size));
            }
        }
        write(photo, file);
        // Absolute, since a relative file would give a file URI with a relative path.
        return Uri.fromFile(file.getAbsoluteFile());
    }

    /** What the view draws, as a bitmap of its size. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void write(Bitmap bitmap, File file) throws IOException {
        // Creates target/ on a first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
