/*
 * Two-input filter that replaces each pixel with a sample from one quadrant of a pattern image,
 * chosen by the pixel's brightness. The bitmap is decoded once per resource id and shared through
 * TextureCache. It is uploaded to GL when the first frame arrives and deleted in destroy. On each
 * frame, newTextureReady puts the incoming frame in slot 0 and the pattern in slot 1, which the
 * shader reads as u_Texture0 and u_Texture1.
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

public class NoDarkEff extends MultiInputFilter {

    private Bitmap textureBitmap;
    private int textureid;
    float scaling;
    String shader;

    public NoDarkEff(Context context, int resourceId, int tiling) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false, the bitmap keeps its pixel size instead of being scaled to the
        // screen density.
        options.inScaled = false;
        textureBitmap = TextureCache.getCache().getBitmapFromMemCache(resourceId);
        if (textureBitmap == null) {
            textureBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
            TextureCache.getCache().addBitmapToMemoryCache(resourceId, textureBitmap);
        }
        // The tiling is stored as a float and written into the shader source as a constant.
        scaling = tiling;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (textureid != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureid}, 0);
            textureid = 0;
        }
    }

    @Override
    protected String getFragmentShader() {
        // W gives luminance. modi repeats the coordinate every 1/scaling and maps it into 0–0.5,
        // so each tile shows one quadrant. With scaling 4, an x of 0.30 mod 0.25 is 0.05, and 0.05
        // × 4/2 gives 0.10. Gray above 0.75 uses offset (0,0), above 0.50 uses (0.5,0), above 0.18
        // uses (0,0.5), and anything darker uses (0.5,0.5).
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform sampler2D u_Texture2;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const float scaling =" + scaling + ";\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "vec3 color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n" +
                "float gray = dot(sample4, W);\n" +
                "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n" +
                "if(gray > 0.75)\n" +
                "color= texture2D(u_Texture1, modi).rgb;\n" +
                "else if (gray > 0.50)\n" +
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n" +
                "else if (gray > 0.18)\n" +
                "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n" +
                "else\n" +
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n" +
                "gl_FragColor = vec4(color, 1.0);\n" +
                "}\n";
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // The slots are re-registered when fewer than two are known or the frame source has
        // changed. The frame goes to slot 0, and this filter, standing for the pattern, goes to
        // slot 1.
        if (filterLocations.size() < 2 ||
                !source.equals(filterLocations.get(0))) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }

        // A textureid of 0 means the pattern is not uploaded yet or was deleted by destroy, so it
        // is uploaded again here.
        if (textureid == 0)
            textureid = ImageHelper.bitmapToTexture(textureBitmap);
        // The pattern is delivered first, with this filter as its source, and then the frame with
        // its real source.
        super.newTextureReady(textureid, this, newData);
        super.newTextureReady(texture, source, newData);
    }
}
