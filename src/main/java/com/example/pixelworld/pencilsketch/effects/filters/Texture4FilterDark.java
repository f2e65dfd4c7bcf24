/*
 * Shades an image with one of four tones cut from a single four-quadrant texture, chosen by
 * luminance. The bitmap is loaded through TextureCache when the filter is built, but it becomes a
 * GL texture only in newTextureReady, the first time a frame arrives. That texture fills input
 * slot 1 and the incoming frame fills slot 0. destroy deletes the texture, and the next frame
 * recreates it from the bitmap.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.helper.ImageHelper;
import com.example.pixelworld.pencilsketch.imageprocessing.input.GLTextureOutputRenderer;
import com.example.pixelworld.pencilsketch.utils.TextureCache;

public class Texture4FilterDark extends MultiInputFilter {
    /**
     * 0 means no GL texture exists yet; both newTextureReady and destroy rely on this.
     */
    private int textureid;
    String shader;
    private Bitmap textureBitmap;
    public Texture4FilterDark(Context context, int textureResourceId) {
        // Two inputs: the source frame and the tone texture.
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the bitmap at its stored pixel size whatever the screen density,
        // and RGB_565 drops alpha to use 16 bits per pixel.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Bitmaps are cached by resource id, so filters using the same texture share one decoded
        // bitmap and decode it only on a cache miss.
        textureBitmap = TextureCache.getCache().getBitmapFromMemCache(textureResourceId);
        if (textureBitmap == null) {
            textureBitmap = BitmapFactory.decodeResource(context.getResources(), textureResourceId, options);
            TextureCache.getCache().addBitmapToMemoryCache(textureResourceId, textureBitmap);
        }

    }


    @Override
    public void destroy() {
        super.destroy();
        // Resetting textureid to 0 lets a later newTextureReady rebuild the texture from the
        // cached bitmap.
        if (textureid != 0) {
            GLES20.glDeleteTextures(1, new int[] { textureid }, 0);
            textureid = 0;
        }
    }

    @Override
    protected String getFragmentShader() {
        // Coordinates are halved so that one quadrant stretches over the whole image. Gray above
        // 0.6 samples the quadrant at (0–0.5, 0–0.5), above 0.4 adds 0.5 to x, above 0.2 adds 0.5
        // to y, and anything darker adds 0.5 to both. For example, gray 0.5 reads x in 0.5–1 and y
        // in 0–0.5.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform sampler2D u_Texture2;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "vec3 color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n" +
                "float gray = dot(sample4, W);\n" +
                "if(gray > 1.0)\n" +
                "color = vec3(1.0);\n" +
                "else if (gray > 0.60)\n" +
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0)).rgb;\n" +
                "else if (gray > 0.40)\n" +
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0)).rgb;\n" +
                "else if (gray > 0.20)\n" +
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0 + 0.5)).rgb;\n" +
                "else\n" +
                "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n" +
                "gl_FragColor = vec4(color, 1.0);\n" +
                "}\n";
    }

    @Override
    public void newTextureReady(int textureHandle, GLTextureOutputRenderer source, boolean newData) {
        // The slots are rebuilt whenever a different source shows up, or when the slots have not
        // yet been filled. The source goes to slot 0 and this filter to slot 1, which stands for
        // the tone texture.
        if (filterLocations.size() < 2 || !source.equals(filterLocations.get(0))) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }

        // The texture is created here rather than in the constructor, on the call that delivers
        // frames.
        if (textureid == 0) {
            textureid = ImageHelper.bitmapToTexture(textureBitmap);
        }

        // The tone texture is delivered under this filter's own slot before the source frame, on
        // every call, so slot 1 is always filled when the frame for slot 0 comes in.
        super.newTextureReady(textureid, this, newData);
        super.newTextureReady(textureHandle, source, newData);
    }
}
