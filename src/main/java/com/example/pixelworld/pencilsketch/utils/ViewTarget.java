/*
 * Image view implementing the BitmapOutput callback whose bitmapCreated does nothing, so delivered
 * bitmaps are dropped and the view keeps its content.
 */
package com.example.pixelworld.pencilsketch.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.pixelworld.pencilsketch.imageprocessing.output.BitmapOutput;

public class ViewTarget extends ImageView
		implements BitmapOutput.BitmapOutputCallback {

	public ViewTarget(final Context context) {
		super(context);
	}

	public void bitmapCreated(final Bitmap bitmap) {
	}
}
