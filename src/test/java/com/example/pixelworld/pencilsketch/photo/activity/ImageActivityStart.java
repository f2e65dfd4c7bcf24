/*
 * Runs the app from the command line as a Robolectric test. It reads the photo, effect and
 * optional slider from system properties and starts ImageActivity. It answers the activity's photo
 * request with the file, selects the effect by its simple class name and optionally moves one bar.
 * It then presses save and prints the first file that was not in the gallery folder before, or
 * fails with the latest toast text.
 */
package com.example.pixelworld.pencilsketch.photo.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.effects.filters.MyMainEffect;
import com.example.pixelworld.pencilsketch.utils.SavingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The program's start, doing the device's part:
 * mvn -q test -Dtest=ImageActivityStart -Dphoto=&lt;image file&gt; -Deffect=&lt;effect class name&gt;
 * [-Dslider=&lt;KEY&gt;:&lt;progress&gt;]
 * It prints the path of the saved JPEG.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityStart {

    @Test
    public void start() {
        String photo = System.getProperty("photo");
        String effect = System.getProperty("effect");
        String slider = System.getProperty("slider");
        // Without a photo the test stops here, and the message shows the flag to pass.
        assertNotNull("-Dphoto=<image file>", photo);

        // The device's storage, public Pictures folder included, lives in target/storage.
        Path storage = Paths.get("target", "storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);

        // setup runs the activity up to resumed, and by then it has asked for a photo, which the
        // next lines answer.
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();

        // The user picks the photo (the content resolver opens file: Uris itself).
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An absolute path keeps the Uri independent of the working directory.
        Uri uri = Uri.fromFile(new File(photo).getAbsoluteFile());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));

        int index = -1;
        // The last effect whose simple name matches wins; if none match, or no effect is given,
        // index stays -1.
        for (int i = 0; i < activity.effects.length; i++) {
            if (activity.effects[i].getClass().getSimpleName().equals(effect)) {
                index = i;
            }
        }
        assertTrue("no effect named " + effect, index >= 0);
        ((Spinner) activity.findViewById(R.id.effects)).setSelection(index);
        // Idling the main looper lets the selection handler redraw the picture before anything is
        // saved.
        shadowOf(Looper.getMainLooper()).idle();

        if (slider != null) {
            // "KEY:progress" splits into two parts; any other count of colons fails the next
            // assertion, and a progress that is not a number throws when parsed.
            String[] keyAndProgress = slider.split(":");
            List<String> keys = Arrays.asList(MyMainEffect.BRIGHTNESS, MyMainEffect.CONTRAST,
                    MyMainEffect.SATURATION, MyMainEffect.LEVELS);
            // A key's place in this list is taken as its bar's child index in R.id.bars.
            int bar = keys.indexOf(keyAndProgress[0]);
            assertTrue("no bar named " + keyAndProgress[0], bar >= 0 && keyAndProgress.length == 2);
            LinearLayout bars = (LinearLayout) activity.findViewById(R.id.bars);
            ((SeekBar) bars.getChildAt(bar).findViewById(R.id.seekbar))
                    .setProgress(Integer.parseInt(keyAndProgress[1]));
        }

        File folder = SavingUtils.GALLERY_FOLDER;
        // Names present before saving are remembered so that files left by earlier runs are not
        // printed.
        List<String> before = folder.isDirectory() ? Arrays.asList(folder.list()) : List.of();
        activity.findViewById(R.id.save).performClick();
        File[] after = folder.isDirectory() ? folder.listFiles() : new File[0];
        for (File file : after) {
            if (!before.contains(file.getName())) {
                System.out.println(file.getPath());
                return;
            }
        }
        // No new file means the save failed, and the toast text, such as the not-saved message,
        // becomes the failure reason.
        fail(ShadowToast.getTextOfLatestToast());
    }
}
