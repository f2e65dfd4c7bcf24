/*
 * Resolves and creates the gallery folder for saved images and builds time-stamped file paths
 * inside it. createFolders must run first, because it sets the shared static GALLERY_FOLDER that
 * getNextFileName reads; until then getNextFileName returns null.
 */
package com.example.pixelworld.pencilsketch.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class SavingUtils {
    public static File GALLERY_FOLDER;
    private static final String FOLDER_NAME = "V5PRISMA";

    public static void createFolders() {
        File baseDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        // Falls back to the storage root when the public Pictures directory cannot be resolved.
        if (baseDir == null) {
            baseDir = Environment.getExternalStorageDirectory();
        }
        GALLERY_FOLDER = new File(baseDir, FOLDER_NAME);
        if (GALLERY_FOLDER.exists()) {
            GALLERY_FOLDER.list();
            System.out.println();
        } else {
            GALLERY_FOLDER.mkdirs();
        }
        System.out.println();
    }

    private boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getNextFileName() {
        if (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) {
            // The name comes from the current millisecond, for example Editor<millis>.jpg, so two
            // calls within the same millisecond give the same path.
            File mFile = new File(GALLERY_FOLDER, "Editor" + System.currentTimeMillis() + ".jpg");
            return mFile.getAbsolutePath();
        }
        return null;
    }
}
