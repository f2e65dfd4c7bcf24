/*
 * Base of every chain stage. A subclass sets the size and implements drawFrame, and
 * renderToTexture runs that drawing into a framebuffer-backed RGBA texture of width x height. It
 * then passes the texture id to each BasicFilter target through newTextureReady. The framebuffer
 * and texture are made on first use and remade when the size changes; destroy frees them. Other
 * classes share setTextureParameters for the texture they have bound.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.input;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws into its own framebuffer texture and hands that texture to each of its targets.
 */
public abstract class GLTextureOutputRenderer {
    /**
     * Filters that receive this stage's output, in the order they were added. Duplicates are
     * allowed and receive the texture twice.
     */
    protected final List<BasicFilter> targets = new ArrayList<BasicFilter>();
    protected int width;
    protected int height;
    /**
     * frameBuffer and texture_out are created and deleted together, and bufferWidth and
     * bufferHeight record the size they were made at.
     */
    private int frameBuffer;
    private int texture_out;
    private int bufferWidth;
    private int bufferHeight;

    public void addTarget(BasicFilter target) {
        targets.add(target);
    }

    public void removeTarget(BasicFilter target) {
        targets.remove(target);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Draws with drawFrame into the framebuffer texture, made anew when the size changes, then
     * hands the texture on.
     */
    protected void renderToTexture(boolean newData) {
        // The framebuffer is rebuilt on first use or after setRenderSize changed either dimension.
        // Changing the size alone allocates nothing.
        if (frameBuffer == 0 || bufferWidth != width || bufferHeight != height) {
            destroyFrameBuffer();
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture_out = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_out);
            // Null data only allocates storage for the framebuffer to draw into.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            // setTextureParameters acts on the bound texture, so it must follow glBindTexture.
            setTextureParameters();
            GLES20.glGenFramebuffers(1, ids, 0);
            frameBuffer = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, texture_out, 0);
            bufferWidth = width;
            bufferHeight = height;
        }
        // The framebuffer is bound again on every call, since another stage may have bound its own
        // in between.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // Without this, drawing would keep the previous stage's viewport and cover the wrong area
        // for a different size.
        GLES20.glViewport(0, 0, width, height);
        drawFrame();
        // Restores the default framebuffer before handing on, so the targets start from the screen
        // binding.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        handTexture(texture_out, newData);
    }

    protected abstract void drawFrame();

    protected void handTexture(int texture, boolean newData) {
        // The copy lets a target add or remove targets during the hand-off without disturbing this
        // loop.
        for (BasicFilter target : new ArrayList<BasicFilter>(targets)) {
            target.newTextureReady(texture, this, newData);
        }
    }

    /** Linear and clamped, for the bound texture. */
    public static void setTextureParameters() {
        // Linear filtering and clamping apply to whichever texture is bound to GL_TEXTURE_2D at
        // the time.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private void destroyFrameBuffer() {
        // After the first delete frameBuffer is 0, so repeated calls delete nothing further.
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{texture_out}, 0);
            // The zero makes the next renderToTexture build a new framebuffer and texture.
            frameBuffer = 0;
        }
    }

    public void destroy() {
        // Frees only the framebuffer pair. Subclasses free their own textures after calling this.
        destroyFrameBuffer();
    }
}
