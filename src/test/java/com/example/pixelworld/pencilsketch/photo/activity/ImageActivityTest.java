/*
 * Drives ImageActivity as a user would. start writes a synthetic photo to a PNG and answers the
 * activity's content request with it. choose selects a spinner entry and idles the main looper,
 * and shown reads the bitmap in the image view. The tests check every effect against two photos,
 * every bar of the Prisma4 effect, and saving to the gallery folder and failing to.
 */
package com.example.pixelworld.pencilsketch.photo.activity;

import static com.example.pixelworld.pencilsketch.TestPhotos.HEIGHT;
import static com.example.pixelworld.pencilsketch.TestPhotos.WIDTH;
import static com.example.pixelworld.pencilsketch.TestPhotos.flat;
import static com.example.pixelworld.pencilsketch.TestPhotos.photo;
import static com.example.pixelworld.pencilsketch.TestPhotos.same;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.effects.filters.MyMainEffect;
import com.example.pixelworld.pencilsketch.effects.filters.Prisma4Effect;
import com.example.pixelworld.pencilsketch.utils.SavingUtils;
import com.example.pixelworld.pencilsketch.utils.TransferUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    /**
     * Each test gets a fresh folder, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the app as the user does: it asks for a photo and is given one. */
    private ImageActivity start(Bitmap photo) throws IOException {
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the activity decodes exactly the pixels of the synthetic photo.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // finalBitmap is static and outlives activities, so clearing it keeps a picture from an
        // earlier start out of this one.
        TransferUtils.finalBitmap = null;
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // TemporaryFolder.newFile throws when the file exists, so deleting it lets a test call
        // start twice; the activity must already have read the photo.
        file.delete();
        return activity;
    }

    private static Bitmap choose(ImageActivity activity, int effect) {
        ((Spinner) activity.findViewById(R.id.effects)).setSelection(effect);
        // The selection handler runs only once the looper idles, so the picture is read after it.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    private static Bitmap shown(ImageActivity activity) {
        ImageView view = (ImageView) activity.findViewById(R.id.image);
        // The image view is expected to hold a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void everySpinnerEntryShowsThePhotoThroughItsEffect() throws IOException {
        ImageActivity first = start(photo(0));
        int count = ((Spinner) first.findViewById(R.id.effects)).getCount();
        assertEquals(first.effects.length, count);
        Bitmap[] pictures = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            String name = first.effects[i].getClass().getSimpleName();
            pictures[i] = choose(first, i);
            assertEquals(name, WIDTH, pictures[i].getWidth());
            assertEquals(name, HEIGHT, pictures[i].getHeight());
            assertFalse(name, flat(pictures[i]));
            // Every effect must show all four bars.
            assertEquals(name, 4, ((LinearLayout) first.findViewById(R.id.bars)).getChildCount());
        }
        ImageActivity second = start(photo(1));
        // The second photo has other colours and its square elsewhere, so each effect must give a
        // different picture, showing it draws the chosen photo and not a fixed image.
        for (int i = 0; i < count; i++) {
            assertFalse(second.effects[i].getClass().getSimpleName(),
                    same(pictures[i], choose(second, i)));
        }
    }

    @Test
    public void everyBarOfPrisma4ChangesItsFilterAndThePicture() throws IOException {
        ImageActivity activity = start(photo(0));
        int prisma4 = 0;
        // The first Prisma4Effect in the list is used; with none the index runs past the end and
        // throws.
        while (!(activity.effects[prisma4] instanceof Prisma4Effect)) {
            prisma4++;
        }
        Bitmap before = choose(activity, prisma4);
        LinearLayout bars = (LinearLayout) activity.findViewById(R.id.bars);
        String[] keys = {MyMainEffect.BRIGHTNESS, MyMainEffect.CONTRAST, MyMainEffect.SATURATION,
                MyMainEffect.LEVELS};
        for (int i = 0; i < keys.length; i++) {
            SeekBar bar = (SeekBar) bars.getChildAt(i).findViewById(R.id.seekbar);
            // Progress always changes, since setProgress to the current value reports no change: a
            // bar at 5 goes to 3, a bar at 3 goes to 8.
            int progress = bar.getProgress() == 3 ? 8 : 3;
            bar.setProgress(progress);
            assertEquals(keys[i], progress,
                    activity.effects[prisma4].getFilter().getParameter(keys[i]), 0.01f);
            Bitmap after = shown(activity);
            assertFalse(keys[i], same(before, after));
            // Each bar is compared with the picture left by the bar before it.
            before = after;
        }
    }

    @Test
    public void saveWritesTheShownPictureOrTellsItCouldNot() throws IOException {
        ImageActivity activity = start(photo(0));
        Bitmap picture = choose(activity, 2);
        activity.findViewById(R.id.save).performClick();
        File[] saved = SavingUtils.GALLERY_FOLDER.listFiles();
        // Exactly one file is expected, the one this click wrote.
        assertEquals(Arrays.toString(saved), 1, saved.length);
        // The saved file's folder must sit inside a folder named Pictures.
        assertEquals("Pictures/V5PRISMA", saved[0].getParentFile().getParentFile().getName()
                + "/" + saved[0].getParentFile().getName());
        // The toast must name the file's absolute path.
        assertEquals(activity.getString(R.string.saved, saved[0].getAbsolutePath()),
                ShadowToast.getTextOfLatestToast());
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(jpeg);
        // JPEG is lossy, so only the size is compared, not the pixels.
        assertEquals(picture.getWidth(), jpeg.getWidth());
        assertEquals(picture.getHeight(), jpeg.getHeight());

        // The file goes first because deleting a folder that still holds files fails.
        saved[0].delete();
        SavingUtils.GALLERY_FOLDER.delete();
        activity.findViewById(R.id.save).performClick();
        // Save must not create the missing folder, and must report that nothing was saved.
        assertFalse(SavingUtils.GALLERY_FOLDER.exists());
        assertEquals(activity.getString(R.string.not_saved), ShadowToast.getTextOfLatestToast());
    }
}
