// GL stand-in of the test build: the GPU is the one device not here, so every
// android.opengl.GLES20 call is handed to LWJGL's OpenGL ES on Mesa's software renderer.
package glstandin;

import android.opengl.GLES20;
import java.nio.Buffer;
import java.util.Arrays;
import org.lwjgl.system.MemoryUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {

    @Implementation protected static int glCreateShader(int type) { return org.lwjgl.opengles.GLES20.glCreateShader(type); }
    @Implementation protected static void glShaderSource(int shader, String string) { org.lwjgl.opengles.GLES20.glShaderSource(shader, string); }
    @Implementation protected static void glCompileShader(int shader) { org.lwjgl.opengles.GLES20.glCompileShader(shader); }
    /**
     * Android's GLES20 throws IllegalArgumentException when params is null or offset is negative
     * or past the array; this stub makes no such check, so those calls fail here with
     * NullPointerException or ArrayIndexOutOfBoundsException instead (glGetProgramiv below
     * likewise).
     */
    @Implementation protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) { params[offset] = org.lwjgl.opengles.GLES20.glGetShaderi(shader, pname); }
    @Implementation protected static String glGetShaderInfoLog(int shader) { return org.lwjgl.opengles.GLES20.glGetShaderInfoLog(shader); }
    @Implementation protected static int glCreateProgram() { return org.lwjgl.opengles.GLES20.glCreateProgram(); }
    @Implementation protected static void glAttachShader(int program, int shader) { org.lwjgl.opengles.GLES20.glAttachShader(program, shader); }
    @Implementation protected static void glLinkProgram(int program) { org.lwjgl.opengles.GLES20.glLinkProgram(program); }
    @Implementation protected static void glGetProgramiv(int program, int pname, int[] params, int offset) { params[offset] = org.lwjgl.opengles.GLES20.glGetProgrami(program, pname); }
    @Implementation protected static String glGetProgramInfoLog(int program) { return org.lwjgl.opengles.GLES20.glGetProgramInfoLog(program); }
    @Implementation protected static void glDeleteProgram(int program) { org.lwjgl.opengles.GLES20.glDeleteProgram(program); }
    @Implementation protected static void glUseProgram(int program) { org.lwjgl.opengles.GLES20.glUseProgram(program); }
    @Implementation protected static int glGetAttribLocation(int program, String name) { return org.lwjgl.opengles.GLES20.glGetAttribLocation(program, name); }
    @Implementation protected static int glGetUniformLocation(int program, String name) { return org.lwjgl.opengles.GLES20.glGetUniformLocation(program, name); }
    @Implementation protected static void glEnableVertexAttribArray(int index) { org.lwjgl.opengles.GLES20.glEnableVertexAttribArray(index); }

    /** Client-side array: the direct buffer's address (at its position) goes to GL as is. */
    @Implementation
    protected static void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, Buffer ptr) {
        org.lwjgl.opengles.GLES20.nglVertexAttribPointer(indx, size, type, normalized, stride, MemoryUtil.memAddress(ptr));
    }

    @Implementation protected static void glUniform1i(int location, int x) { org.lwjgl.opengles.GLES20.glUniform1i(location, x); }
    @Implementation protected static void glUniform1f(int location, float x) { org.lwjgl.opengles.GLES20.glUniform1f(location, x); }
    @Implementation protected static void glUniform2f(int location, float x, float y) { org.lwjgl.opengles.GLES20.glUniform2f(location, x, y); }
    @Implementation protected static void glUniform3f(int location, float x, float y, float z) { org.lwjgl.opengles.GLES20.glUniform3f(location, x, y, z); }
    @Implementation protected static void glActiveTexture(int texture) { org.lwjgl.opengles.GLES20.glActiveTexture(texture); }

    /**
     * Android checks textures for null and for room for n names after offset and throws
     * IllegalArgumentException; this stub does not, so a bad call ends in
     * NegativeArraySizeException, NullPointerException or IndexOutOfBoundsException
     * (glGenFramebuffers likewise).
     */
    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        int[] names = new int[n];
        org.lwjgl.opengles.GLES20.glGenTextures(names);
        System.arraycopy(names, 0, textures, offset, n);
    }

    @Implementation protected static void glBindTexture(int target, int texture) { org.lwjgl.opengles.GLES20.glBindTexture(target, texture); }
    @Implementation protected static void glTexParameteri(int target, int pname, int param) { org.lwjgl.opengles.GLES20.glTexParameteri(target, pname, param); }

    /** A null buffer allocates the storage only. */
    @Implementation
    protected static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
        org.lwjgl.opengles.GLES20.nglTexImage2D(target, level, internalformat, width, height, border, format, type,
                pixels == null ? MemoryUtil.NULL : MemoryUtil.memAddress(pixels));
    }

    @Implementation protected static void glDeleteTextures(int n, int[] textures, int offset) { org.lwjgl.opengles.GLES20.glDeleteTextures(Arrays.copyOfRange(textures, offset, offset + n)); }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        int[] names = new int[n];
        org.lwjgl.opengles.GLES20.glGenFramebuffers(names);
        System.arraycopy(names, 0, framebuffers, offset, n);
    }

    @Implementation protected static void glBindFramebuffer(int target, int framebuffer) { org.lwjgl.opengles.GLES20.glBindFramebuffer(target, framebuffer); }
    @Implementation protected static void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) { org.lwjgl.opengles.GLES20.glFramebufferTexture2D(target, attachment, textarget, texture, level); }
    @Implementation protected static void glDeleteFramebuffers(int n, int[] framebuffers, int offset) { org.lwjgl.opengles.GLES20.glDeleteFramebuffers(Arrays.copyOfRange(framebuffers, offset, offset + n)); }
    @Implementation protected static void glViewport(int x, int y, int width, int height) { org.lwjgl.opengles.GLES20.glViewport(x, y, width, height); }
    @Implementation protected static void glClearColor(float red, float green, float blue, float alpha) { org.lwjgl.opengles.GLES20.glClearColor(red, green, blue, alpha); }
    @Implementation protected static void glClear(int mask) { org.lwjgl.opengles.GLES20.glClear(mask); }
    @Implementation protected static void glDrawArrays(int mode, int first, int count) { org.lwjgl.opengles.GLES20.glDrawArrays(mode, first, count); }

    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        org.lwjgl.opengles.GLES20.nglReadPixels(x, y, width, height, format, type, MemoryUtil.memAddress(pixels));
    }

}
