// GL stand-in of the test build: the GPU is the one device not here, so GLSurfaceView
// renders on the calling thread into a surfaceless EGL context of LWJGL's OpenGL ES
// on Mesa's software renderer.
package glstandin;

import android.opengl.GLSurfaceView;
import org.lwjgl.opengles.GLES;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.lwjgl.egl.EGL10.*;
import static org.lwjgl.egl.EGL12.EGL_OPENGL_ES_API;
import static org.lwjgl.egl.EGL12.eglBindAPI;
import static org.lwjgl.egl.EGL13.EGL_CONTEXT_CLIENT_VERSION;
import static org.lwjgl.egl.EGL13.EGL_OPENGL_ES2_BIT;
import static org.lwjgl.egl.EGL13.EGL_RENDERABLE_TYPE;
import static org.lwjgl.egl.EGL14.EGL_DEFAULT_DISPLAY;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
    private static final int PBUFFER_SIZE = 16;
    private static long display, surface, context; // made once per JVM (per Robolectric sandbox)

    @RealObject private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;

    /**
     * Unlike Android, which starts a GL thread and calls the renderer there later, this stub calls
     * onSurfaceCreated and onSurfaceChanged at once on the caller's thread with null arguments,
     * and a second call does not throw.
     */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        makeCurrent();
        this.renderer = renderer;
        int w = view.getWidth() > 0 ? view.getWidth() : PBUFFER_SIZE;
        int h = view.getHeight() > 0 ? view.getHeight() : PBUFFER_SIZE;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, w, h);
    }

    @Implementation
    protected void requestRender() {
        if (renderer != null) {
            renderer.onDrawFrame(null);
        }
    }

    @Implementation protected void queueEvent(Runnable r) { r.run(); }
    @Implementation protected void setEGLContextClientVersion(int version) {}
    /**
     * Render mode is ignored: continuous mode never redraws here, and frames come only from
     * requestRender.
     */
    @Implementation protected void setRenderMode(int renderMode) {}
    @Implementation protected void onPause() {}
    @Implementation protected void onResume() {}

    private static synchronized void makeCurrent() {
        if (context == EGL_NO_CONTEXT) {
            display = eglGetDisplay(EGL_DEFAULT_DISPLAY); // EGL_PLATFORM=surfaceless from the environment
            int[] major = new int[1], minor = new int[1];
            check(display != EGL_NO_DISPLAY && eglInitialize(display, major, minor), "eglInitialize");
            check(eglBindAPI(EGL_OPENGL_ES_API), "eglBindAPI");
            org.lwjgl.PointerBuffer configs = org.lwjgl.BufferUtils.createPointerBuffer(1);
            int[] count = new int[1];
            int[] attribs = {EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL_SURFACE_TYPE, EGL_PBUFFER_BIT,
                    EGL_RED_SIZE, 8, EGL_GREEN_SIZE, 8, EGL_BLUE_SIZE, 8, EGL_ALPHA_SIZE, 8, EGL_NONE};
            check(eglChooseConfig(display, attribs, configs, count) && count[0] > 0, "eglChooseConfig");
            long config = configs.get(0);
            surface = eglCreatePbufferSurface(display, config, new int[] {EGL_WIDTH, PBUFFER_SIZE, EGL_HEIGHT, PBUFFER_SIZE, EGL_NONE});
            check(surface != EGL_NO_SURFACE, "eglCreatePbufferSurface");
            context = eglCreateContext(display, config, EGL_NO_CONTEXT, new int[] {EGL_CONTEXT_CLIENT_VERSION, 2, EGL_NONE});
            check(context != EGL_NO_CONTEXT, "eglCreateContext");
        }
        check(eglMakeCurrent(display, surface, surface, context), "eglMakeCurrent");
        GLES.createCapabilities();
    }

    private static void check(boolean ok, String what) {
        if (!ok) {
            throw new IllegalStateException(what + " failed, EGL error 0x" + Integer.toHexString(eglGetError()));
        }
    }
}
