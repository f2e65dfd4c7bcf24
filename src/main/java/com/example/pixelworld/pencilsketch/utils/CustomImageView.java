/*
 * Image view that receives bitmaps through the BitmapOutput callback and shows each one
 * fit-centered, with view bounds adjusted. The update is handed to the hosting activity with
 * runOnUiThread, so it runs on the UI thread whichever thread delivered the bitmap.
 */
package com.example.pixelworld.pencilsketch.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.pixelworld.pencilsketch.imageprocessing.output.BitmapOutput;

public class CustomImageView extends ImageView implements BitmapOutput.BitmapOutputCallback {

    Activity activity;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The cast requires the view to be inflated with an Activity context; any other context
        // throws ClassCastException here.
        activity = (Activity) context;
    }


    public void bitmapCreated(Bitmap bitmap) {
        activity.runOnUiThread(new mLoaderRunnable(bitmap));
    }

    class mLoaderRunnable implements Runnable {
        private final Bitmap bitmap;

        mLoaderRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {


            setImageBitmap(bitmap);
            setAdjustViewBounds(true);
            setScaleType(ScaleType.FIT_CENTER);

        }
    }


}
