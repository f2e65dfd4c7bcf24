package com.example.pixelworld.pencilsketch.imageprocessing.output;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

import java.nio.ByteBuffer;

/**
 * The end of a chain: reads what it receives into an upright ARGB_8888 bitmap and hands it to the
 * callback.
 */
public class BitmapOutput extends BasicFilter {

    public interface BitmapOutputCallback {
        void bitmapCreated(Bitmap bitmap);
    }

    private final BitmapOutputCallback callback;

    public BitmapOutput(BitmapOutputCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void drawFrame() {
        super.drawFrame();
        // Allocated anew on every frame: width * height * 4 bytes, one RGBA quad per pixel.
        ByteBuffer rgba = ByteBuffer.allocateDirect(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        // The framebuffer holds the picture's first row at y 0, where glReadPixels starts, so the
        // rows come out upright.
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Repacks RGBA bytes into ARGB ints, with & 0xff undoing the sign of Java bytes. Bytes
            // 10 20 30 ff give 0xff102030.
            pixels[i] = (rgba.get(i * 4 + 3) & 0xff) << 24 | (rgba.get(i * 4) & 0xff) << 16
                    | (rgba.get(i * 4 + 1) & 0xff) << 8 | (rgba.get(i * 4 + 2) & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        callback.bitmapCreated(bitmap);
    }
}
