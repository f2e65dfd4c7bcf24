package com.example.pixelworld.pencilsketch.imageprocessing.helper;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.example.pixelworld.pencilsketch.imageprocessing.input.GLTextureOutputRenderer;

public class ImageHelper {
    /**
     * Uploads the bitmap into a new texture (linear, clamped) on the current GL context and
     * returns its id.
     */
    public static int bitmapToTexture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // The new texture stays bound on the active unit after this returns.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLTextureOutputRenderer.setTextureParameters();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // The caller owns this id and must delete it with glDeleteTextures.
        return ids[0];
    }
}
