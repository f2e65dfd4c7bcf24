// GL stand-in of the test build: the GPU is the one device not here, so GLUtils' bitmap
// upload is handed to LWJGL's OpenGL ES on Mesa's software renderer.
package glstandin;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import java.nio.ByteBuffer;
import org.lwjgl.opengles.GLES20;
import org.lwjgl.system.MemoryUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLUtils.class)
public class ShadowGLUtils {

    /** The bitmap's ARGB pixels, as RGBA bytes, to glTexImage2D(GL_RGBA, GL_UNSIGNED_BYTE). */
    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        ByteBuffer buf = MemoryUtil.memAlloc(w * h * 4);
        try {
            for (int c : argb) {
                buf.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
            }
            buf.flip();
            // Always GL_RGBA here; Android picks the format from the bitmap's config.
            GLES20.glTexImage2D(target, level, GLES20.GL_RGBA, w, h, border, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        } finally {
            MemoryUtil.memFree(buf);
        }
    }
}
