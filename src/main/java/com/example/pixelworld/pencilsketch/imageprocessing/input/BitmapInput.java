package com.example.pixelworld.pencilsketch.imageprocessing.input;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.helper.ImageHelper;

/**
 * The photo as the start of a chain: uploaded once on the GL thread, then its texture is handed
 * to the targets on each frame.
 */
public class BitmapInput extends GLTextureOutputRenderer {
    private final Bitmap bitmap;
    private int texture;

    public BitmapInput(Bitmap bitmap) {
        this.bitmap = bitmap;
        setRenderSize(bitmap.getWidth(), bitmap.getHeight());
    }

    /** Call on the GL thread. */
    public void onDrawFrame() {
        // 0 means not uploaded. destroy resets it, so a later frame uploads again.
        if (texture == 0) {
            texture = ImageHelper.bitmapToTexture(bitmap);
        }
        handTexture(texture, true);
    }

    @Override
    protected void drawFrame() {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            texture = 0;
        }
    }
}
