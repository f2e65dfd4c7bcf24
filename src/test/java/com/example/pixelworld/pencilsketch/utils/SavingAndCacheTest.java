/*
 * Robolectric tests of saving and texture caching: one checks that SavingUtils names the next
 * output file as a numbered Editor JPEG under Pictures/V5PRISMA and gives null once that folder is
 * gone, the other that two different texture filters built on the same drawable id both draw the
 * bitmap already put into TextureCache under that id.
 */
package com.example.pixelworld.pencilsketch.utils;

import static com.example.pixelworld.pencilsketch.TestPhotos.photo;
import static com.example.pixelworld.pencilsketch.TestPhotos.pixels;
import static com.example.pixelworld.pencilsketch.TestPhotos.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.effects.filters.NoDarkEff;
import com.example.pixelworld.pencilsketch.effects.filters.Texture4FilterDark;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavingAndCacheTest {

    @Test
    public void nextFileNameIsInTheGalleryFolderOrNullWithoutIt() {
        SavingUtils.createFolders();
        String name = SavingUtils.getNextFileName();
        assertTrue(name, name.matches(".*/Pictures/V5PRISMA/Editor\\d+\\.jpg"));
        // File.delete removes a directory only when it is empty, so this assertion also requires
        // that getNextFileName created nothing inside the folder.
        assertTrue(SavingUtils.GALLERY_FOLDER.delete());
        assertNull(SavingUtils.getNextFileName());
    }

    @Test
    public void textureFiltersOfOneDrawableShareTheCachedBitmap() {
        // A drawable no texture filter of the app uses, so the red stroke texture stays here.
        int drawable = R.drawable.lookup_thermal;
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Because the bitmap is cached before either filter is built, an all-red output for both
        // filters shows they took the texture from the cache instead of decoding the drawable.
        TextureCache.getCache().addBitmapToMemoryCache(drawable, red);
        Context context = RuntimeEnvironment.getApplication();
        for (BasicFilter filter : new BasicFilter[]{new NoDarkEff(context, drawable, 1),
                new Texture4FilterDark(context, drawable)}) {
            for (int pixel : pixels(render(filter, photo(0)))) {
                assertEquals(Color.RED, pixel);
            }
        }
    }
}
