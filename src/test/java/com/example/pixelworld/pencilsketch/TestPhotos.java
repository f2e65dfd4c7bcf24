/*
 * Builds small synthetic photos and runs a filter chain once through a GLSurfaceView, catching the
 * picture that the chain's BitmapOutput hands back. Tests call photo for the input and render to
 * draw it. They then use pixels, flat and same to compare the results. The two render overloads
 * share one path: the filter overload links a new BitmapInput to the filter and passes it on.
 */
package com.example.pixelworld.pencilsketch;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.input.BitmapInput;
import com.example.pixelworld.pencilsketch.imageprocessing.output.BitmapOutput;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Small photos made here, and the program's chain photo -> filter -> BitmapOutput drawn once. */
public class TestPhotos {
    public static final int WIDTH = 48;
    public static final int HEIGHT = 36;

    /** A colour gradient with a light square on it; variants differ in colours and place. */
    public static Bitmap photo(int variant) {
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // Each channel scales linearly across its axis, e.g. at x = 24, r = 255 * 24 / 48
                // = 127; blue alone tells the variants' gradients apart.
                int r = 255 * x / WIDTH, g = 255 * y / HEIGHT, b = variant == 0 ? 60 : 200;
                // The square is 15 pixels wide and tall around (16 + 12 * variant, 18), so variant
                // 0 covers x 9..23 and variant 1 covers x 21..35.
                boolean square = Math.abs(x - 16 - 12 * variant) < 8 && Math.abs(y - 18) < 8;
                pixels[y * WIDTH + x] = square ? 0xfff0e8d0 : 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap render(BasicFilter filter, Bitmap photo) {
        BitmapInput input = new BitmapInput(photo);
        input.addTarget(filter);
        return render(input, filter);
    }

    /** Draws the chain that the input starts once; last ends it. */
    public static Bitmap render(final BitmapInput input, BasicFilter last) {
        // A one-slot array lets the lambda store the picture, since a lambda can only capture
        // effectively final locals.
        final Bitmap[] result = new Bitmap[1];
        last.addTarget(new BitmapOutput(bitmap -> result[0] = bitmap));
        GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication());
        view.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            public void onDrawFrame(GL10 gl) {
                // Drawing starts only at the input, which pushes the frame down the chain to the
                // BitmapOutput added to last.
                input.onDrawFrame();
            }
        });
        view.requestRender();
        // Null unless the output's callback has already run when requestRender returns.
        return result[0];
    }

    public static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so pixel (x, y) lands at index y * width + x.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    public static boolean flat(Bitmap bitmap) {
        // True only when exactly one distinct colour appears, which is how a blank or failed draw
        // shows.
        return Arrays.stream(pixels(bitmap)).distinct().count() == 1;
    }

    public static boolean same(Bitmap a, Bitmap b) {
        // Arrays.equals also compares lengths, so bitmaps of different sizes are never the same.
        return Arrays.equals(pixels(a), pixels(b));
    }
}
