/*
 * Checks the sketch filters through real draws of a test photo. Every filter must return a
 * full-size picture that is not one flat colour, and settings such as tint or saturation must
 * change it. A blend's inputs must follow the slots they were registered to. Threshold, pen sketch
 * and tone-curve output must match exact colours, and parameter setters and getters must agree in
 * each filter's units.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import static com.example.pixelworld.pencilsketch.TestPhotos.HEIGHT;
import static com.example.pixelworld.pencilsketch.TestPhotos.WIDTH;
import static com.example.pixelworld.pencilsketch.TestPhotos.flat;
import static com.example.pixelworld.pencilsketch.TestPhotos.photo;
import static com.example.pixelworld.pencilsketch.TestPhotos.pixels;
import static com.example.pixelworld.pencilsketch.TestPhotos.render;
import static com.example.pixelworld.pencilsketch.TestPhotos.same;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.OverlayBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.LuminanceThresholdFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.ToneCurveFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.input.BitmapInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /**
     * Filters that load drawable textures take this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyFilterNoEffectWrapsDrawsThePhoto() {
        // Variants with colours or saturation set are kept beside their default forms so that the
        // final assertions can show the setters change pixels.
        MySketchFilter tinted = new MySketchFilter();
        tinted.setTint(200, 120, 40);
        Texture3ColorFilter threeColours = new Texture3ColorFilter();
        threeColours.setDark(90, 0, 0);
        threeColours.setMedium(0, 160, 0);
        threeColours.setLight(250, 250, 120);
        ShatchColor2Filter grey = new ShatchColor2Filter(context, R.drawable.carbontexture, 3);
        grey.setParameter(MyMainEffect.SATURATION, 0);
        // Insertion order keeps the draws in the listed order, and each key doubles as the
        // assertion message; entries with equal keys would replace each other.
        Map<String, BasicFilter> filters = new LinkedHashMap<>();
        filters.put("FireColorFilter burn", new FireColorFilter(true));
        filters.put("FireColorFilter linear", new FireColorFilter(false));
        filters.put("LStregthFilter", new LStregthFilter());
        filters.put("MySketchFilter", new MySketchFilter());
        filters.put("MySketchFilter tinted", tinted);
        filters.put("MyLineFilter", new MyLineFilter(context, R.drawable.drawingtool1));
        filters.put("OldStyleFilter", new OldStyleFilter(context, R.drawable.drawingtool2, 2));
        filters.put("PaintFilter", new PaintFilter(context, R.drawable.carbontexture, 2));
        filters.put("PenSketchFilter", new PenSketchFilter());
        filters.put("PrismaFilterComuting", new PrismaFilterComuting(context));
        filters.put("ShatchColor2Filter", new ShatchColor2Filter(context, R.drawable.carbontexture, 3));
        filters.put("ShatchColor2Filter grey", grey);
        filters.put("SimpleSketchFilter", new SimpleSketchFilter());
        filters.put("StoneMaskFilter", new StoneMaskFilter(new FaceFeatureMarks[]{
                new FaceFeatureMarks(new PointF(0.3f, 0.5f), 0.5f, 0.3f),
                new FaceFeatureMarks(new PointF(0.7f, 0.4f), 0.5f, 0.2f)}));
        filters.put("StoneMaskFilter no face", new StoneMaskFilter(new FaceFeatureMarks[0]));
        filters.put("StrengthSketchFilter", new StrengthSketchFilter(context, R.drawable.blackstroes, 2));
        filters.put("Texture3ColorFilter", new Texture3ColorFilter());
        filters.put("Texture3ColorFilter set", threeColours);
        filters.put("Texture4FilterDark", new Texture4FilterDark(context, R.drawable.drawingtool1));
        filters.put("NoDarkEff", new NoDarkEff(context, R.drawable.drawingtool2, 2));
        // Three modes times two black-and-white choices make six pencil filters, each with
        // saturation 5 and its mode and choice in its key.
        for (int mode : new int[]{MyMainEffect.SPARSE, MyMainEffect.NOBLACK, MyMainEffect.NORMAL}) {
            for (boolean bw : new boolean[]{true, false}) {
                OptimistPencilFilter pencil =
                        new OptimistPencilFilter(context, R.drawable.drawingtool1, 2, mode, bw);
                pencil.setParameter(MyMainEffect.SATURATION, 5);
                filters.put("OptimistPencilFilter " + mode + " " + bw, pencil);
            }
        }
        Map<String, Bitmap> pictures = new LinkedHashMap<>();
        for (Map.Entry<String, BasicFilter> filter : filters.entrySet()) {
            // Each filter gets a fresh photo(0) and a new BitmapInput from render.
            Bitmap picture = render(filter.getValue(), photo(0));
            assertNotNull(filter.getKey(), picture);
            assertEquals(filter.getKey(), WIDTH, picture.getWidth());
            assertEquals(filter.getKey(), HEIGHT, picture.getHeight());
            // A flat picture would mean nothing was drawn or the shader produced one colour.
            assertFalse(filter.getKey(), flat(picture));
            pictures.put(filter.getKey(), picture);
        }
        // Equal pixels here would show the tint, colour or saturation setter had no effect.
        assertFalse(same(pictures.get("MySketchFilter"), pictures.get("MySketchFilter tinted")));
        assertFalse(same(pictures.get("Texture3ColorFilter"), pictures.get("Texture3ColorFilter set")));
        assertFalse(same(pictures.get("ShatchColor2Filter"), pictures.get("ShatchColor2Filter grey")));
    }

    @Test
    public void blendSlotsFollowTheirRegisteredSourcesGroupsIncluded() {
        Bitmap[] pictures = new Bitmap[2];
        for (int swap = 0; swap < 2; swap++) {
            BitmapInput input = new BitmapInput(photo(0));
            BasicFilter plain = new SaturationFilter(0.2f);
            GroupFilter group = new PenSketchFilter();
            MultiInputFilter blend = new OverlayBlendFilter();
            input.addTarget(plain);
            input.addTarget(group);
            plain.addTarget(blend);
            group.addTarget(blend);
            // In the first pass plain takes slot 0 and the group slot 1; the second pass reverses
            // them.
            blend.registerFilterLocation(swap == 0 ? plain : group, 0);
            blend.registerFilterLocation(swap == 0 ? group : plain, 1);
            pictures[swap] = render(input, blend);
            assertNotNull(pictures[swap]);
        }
        assertFalse(same(pictures[0], pictures[1]));
    }

    @Test
    public void colourRulesGiveTheirKnownAnswers() {
        int[] threshold = pixels(render(new LuminanceThresholdFilter(0.4f), photo(0)));
        // Both colours must appear and no others; sorted as signed ints, BLACK (0xff000000) comes
        // before WHITE (-1).
        assertArrayEquals(new int[]{Color.BLACK, Color.WHITE},
                Arrays.stream(threshold).distinct().sorted().toArray());

        for (int pixel : pixels(render(new PenSketchFilter(), photo(0)))) {
            // Each pixel must have red equal to green, red at most 230, and blue within one step
            // of 230 to allow rounding.
            assertEquals(Color.red(pixel), Color.green(pixel));
            assertTrue(Color.red(pixel) <= 230 && Math.abs(Color.blue(pixel) - 230) <= 1);
        }

        // MoviePosterFilter's curve: a hard threshold between 122 and 123. The greys' layout
        // shows the picture comes out upright and not mirrored.
        Point[] plot = {new Point(122, 0), new Point(123, 255), new Point(255, 255)};
        // Grey 100 lies below the curve's step and grey 200 above it, so each must come out pure
        // black or pure white.
        int[] greys = new int[WIDTH * HEIGHT];
        for (int i = 0; i < greys.length; i++) {
            greys[i] = dark(i) ? Color.rgb(100, 100, 100) : Color.rgb(200, 200, 200);
        }
        Bitmap photo = Bitmap.createBitmap(greys, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // The same points go into all four curve arguments.
        int[] curved = pixels(render(new ToneCurveFilter(plot, plot, plot, plot), photo));
        for (int i = 0; i < curved.length; i++) {
            // The layout splits at row 12 of 36 and column 24, so a vertical flip would move the
            // split row and a mirror would swap the halves, and either would fail here.
            assertEquals(dark(i) ? Color.BLACK : Color.WHITE, curved[i]);
        }
    }

    private static boolean dark(int pixel) {
        // Dark when exactly one of 'left half' and 'top third' holds: pixel 30 is x = 30, y = 0,
        // so false ^ true gives dark, while pixel 0 gives true ^ true, light.
        return pixel % WIDTH < WIDTH / 2 ^ pixel / WIDTH < HEIGHT / 3;
    }

    @Test
    public void slidersRoundTripThroughEachFiltersUnits() {
        String[] keys = {MyMainEffect.BRIGHTNESS, MyMainEffect.CONTRAST, MyMainEffect.SATURATION};
        MyBasicFilter basic = new MyBasicFilter();
        assertEquals(5, basic.getParameter(MyMainEffect.BRIGHTNESS), 1e-4);
        assertEquals(10, basic.getParameter(MyMainEffect.SATURATION), 1e-4);
        assertEquals(10 / 3f, basic.getParameter(MyMainEffect.CONTRAST), 1e-4);
        for (String key : keys) {
            basic.setParameter(key, 7);
            assertEquals(key, 7, basic.getParameter(key), 1e-4);
        }

        BasicFilter hollywood = new HollywoodPrismaFilter();
        assertEquals(12, hollywood.getParameter(MyMainEffect.SATURATION), 1e-4);
        assertEquals(3, hollywood.getParameter(MyMainEffect.LEVELS), 1e-4);
        assertEquals(4, hollywood.getParameter(MyMainEffect.BRIGHTNESS), 1e-4);

        BasicFilter cartoon = new MyCartoonFilter(context, true);
        assertEquals(2, cartoon.getParameter(MyMainEffect.LEVELS), 1e-4);
        cartoon.setParameter(MyMainEffect.LEVELS, 2.9f);
        // Setting 2.9 reads back 2, so levels are kept as whole numbers cut down, not rounded.
        assertEquals(2, cartoon.getParameter(MyMainEffect.LEVELS), 1e-4);

        MoviePosterFilter poster = (MoviePosterFilter) new MoviePosterEffect(context).getFilter();
        assertEquals(6, poster.getParameter(MyMainEffect.SATURATION), 1e-4);
        assertEquals(5, poster.getParameter(MyMainEffect.BRIGHTNESS), 1e-4);
        assertEquals(3, poster.getParameter(MyMainEffect.LEVELS), 1e-4);
        poster.setParameter(MyMainEffect.CONTRAST, 7);
        // The poster's contrast slider reaches its adjustments filter as that filter's saturation.
        assertEquals(7, poster.adjustments.getParameter(MyMainEffect.SATURATION), 1e-4);

        BasicFilter prisma4 = new Prisma4Effect2(context).getFilter();
        assertEquals(6, prisma4.getParameter(MyMainEffect.LEVELS), 1e-4);
        assertEquals(2, prisma4.getParameter(MyMainEffect.CONTRAST), 1e-4);
        for (String key : keys) {
            prisma4.setParameter(key, 9);
            assertEquals(key, 9, prisma4.getParameter(key), 1e-4);
        }
        for (BasicFilter filter : new BasicFilter[]{basic, hollywood, cartoon, poster, prisma4}) {
            // GAMMA is a key none of these filters is given, and each must report exactly 0 for
            // it.
            assertEquals(0, filter.getParameter(MyMainEffect.GAMMA), 0);
        }
    }

    @Test
    public void prisma4StartsWithTheSharpnessItReports() {
        BasicFilter reset = new Prisma4Filter(context, R.drawable.blackstroes, 8);
        reset.setParameter(MyMainEffect.CONTRAST, reset.getParameter(MyMainEffect.CONTRAST));
        assertTrue(same(render(new Prisma4Filter(context, R.drawable.blackstroes, 8), photo(0)),
                render(reset, photo(0))));
    }
}
