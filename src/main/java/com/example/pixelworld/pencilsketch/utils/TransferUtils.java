/*
 * Shares one bitmap among callers through a static field, which stays null until assigned.
 */
package com.example.pixelworld.pencilsketch.utils;

import android.graphics.Bitmap;

public class TransferUtils {
    public static Bitmap finalBitmap=null;
    public TransferUtils() {
    }

}
