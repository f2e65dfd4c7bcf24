/*
 * Lets the user pick a photo, view it through one of fourteen effects chosen in a spinner, tune
 * four seekbars and save the shown result as a JPEG. The UI thread builds each effect's filter and
 * bars, then passes the chain change to the GL thread through queueEvent. Rendering happens only
 * on request: onDrawFrame pushes the photo texture through the filter into bitmapOutput, whose
 * callback is the image view. The decoded photo sits in the static TransferUtils.finalBitmap, so a
 * photo that is already set skips the picker.
 */
package com.example.pixelworld.pencilsketch.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.effects.filters.MarkEffect;
import com.example.pixelworld.pencilsketch.effects.filters.MichealEffect;
import com.example.pixelworld.pencilsketch.effects.filters.MoviePosterEffect;
import com.example.pixelworld.pencilsketch.effects.filters.MyCrossEffect;
import com.example.pixelworld.pencilsketch.effects.filters.MyMainEffect;
import com.example.pixelworld.pencilsketch.effects.filters.PTEffect;
import com.example.pixelworld.pencilsketch.effects.filters.PaintMeEffect;
import com.example.pixelworld.pencilsketch.effects.filters.Prisma4Effect;
import com.example.pixelworld.pencilsketch.effects.filters.Prisma4Effect2;
import com.example.pixelworld.pencilsketch.effects.filters.PrismaEdgeEffect;
import com.example.pixelworld.pencilsketch.effects.filters.PrismaEffect;
import com.example.pixelworld.pencilsketch.effects.filters.PrismaNoiseEffect;
import com.example.pixelworld.pencilsketch.effects.filters.SketchColorEffect;
import com.example.pixelworld.pencilsketch.effects.filters.SubPencilEffect;
import com.example.pixelworld.pencilsketch.effects.filters.TempratureEffect;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.input.BitmapInput;
import com.example.pixelworld.pencilsketch.imageprocessing.output.BitmapOutput;
import com.example.pixelworld.pencilsketch.utils.CustomImageView;
import com.example.pixelworld.pencilsketch.utils.SavingUtils;
import com.example.pixelworld.pencilsketch.utils.TransferUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Pick a photo, see it through the chosen effect, tune it with the bars and save it. The
 * GLSurfaceView only provides the GL context: the chain photo -> effect filter -> BitmapOutput
 * draws into textures and the result is shown in the CustomImageView.
 */
public class ImageActivity extends Activity implements GLSurfaceView.Renderer {

    /**
     * Request code that marks the gallery pick's result in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;

    /**
     * Indexed by the spinner position, so the order must match the entries of R.array.effects.
     */
    MyMainEffect[] effects;
    private GLSurfaceView glSurfaceView;
    private CustomImageView customImageView;
    private LinearLayout barLayout;
    private BitmapOutput bitmapOutput;
    /**
     * Spinner position of the effect shown. It starts at 0, the first entry.
     */
    private int current;

    // Used on the GL thread only.
    private BitmapInput input;
    /**
     * The Bitmap the current input was built from, kept to compare by identity in ChainChange.
     */
    private Bitmap inputBitmap;
    /**
     * The filter now between input and bitmapOutput, replaced on each effect change.
     */
    private BasicFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        SavingUtils.createFolders();

        glSurfaceView = (GLSurfaceView) findViewById(R.id.gl);
        // Version 2 gives an OpenGL ES 2.0 context, which the GLES20 calls in the filters need.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // Frames are drawn only after requestRender, which showEffect and the bars trigger.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        customImageView = (CustomImageView) findViewById(R.id.image);
        barLayout = (LinearLayout) findViewById(R.id.bars);
        // customImageView is the callback, so each finished frame is shown in it as a bitmap.
        bitmapOutput = new BitmapOutput(customImageView);

        // Each effect builds fresh filters through getNewFilter in showEffect.
        effects = new MyMainEffect[]{
                new MarkEffect(this),
                new MichealEffect(),
                new MoviePosterEffect(this),
                new MyCrossEffect(this),
                new PTEffect(this),
                new PaintMeEffect(this),
                new Prisma4Effect(this),
                new Prisma4Effect2(this),
                new PrismaEdgeEffect(this),
                new PrismaEffect(),
                new PrismaNoiseEffect(this),
                new SketchColorEffect(this),
                new SubPencilEffect(this),
                new TempratureEffect(this)};

        Spinner spinner = (Spinner) findViewById(R.id.effects);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.effects, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // A spinner reports its initial selection too, so the first effect is shown once a photo
        // exists.
        spinner.setOnItemSelectedListener(new EffectSelected());

        ((Button) findViewById(R.id.save)).setOnClickListener(new SaveClick());

        // A photo left in the static field from before is reused without asking again.
        if (TransferUtils.finalBitmap == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored, leaving the current photo.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it cannot decode, and showEffect then does
                // nothing.
                TransferUtils.finalBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                TransferUtils.finalBitmap = null;
            }
            // Runs on the UI thread after the decode, with current still naming the selected
            // effect.
            showEffect();
        }
    }

    /**
     * Chains the photo through a fresh filter of the chosen effect, builds its bars and draws.
     */
    void showEffect() {
        // Until a photo is decoded there is nothing to chain and no bars are built.
        if (TransferUtils.finalBitmap == null) {
            return;
        }
        MyMainEffect effect = effects[current];
        // Each call makes a new filter, so bar values from a previous showing do not carry over.
        BasicFilter newFilter = effect.getNewFilter(this);
        // The photo is captured now, so the GL thread uses the bitmap current at this call.
        glSurfaceView.queueEvent(new ChainChange(newFilter, TransferUtils.finalBitmap));

        // The four bars are rebuilt for the new filter, replacing those bound to the old one.
        barLayout.removeAllViews();
        barLayout.addView(effect.getSeekbarView(this, newFilter, 10,
                android.R.drawable.ic_menu_day, MyMainEffect.BRIGHTNESS));
        barLayout.addView(effect.getSeekbarView(this, newFilter, 10,
                android.R.drawable.ic_menu_view, MyMainEffect.CONTRAST));
        barLayout.addView(effect.getSeekbarView(this, newFilter, 20,
                android.R.drawable.ic_menu_gallery, MyMainEffect.SATURATION));
        barLayout.addView(effect.getSeekbarView(this, newFilter, 10,
                android.R.drawable.ic_menu_sort_by_size, MyMainEffect.LEVELS));
        // GLSurfaceView runs queued events before the next frame, so this draw already sees the
        // new chain.
        requestRender();
    }

    public void requestRender() {
        glSurfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // input stays null until the first ChainChange has run, so earlier frames draw nothing.
        if (input != null) {
            input.onDrawFrame();
        }
    }

    /**
     * Runs on the GL thread: replaces the filter (and the input when the photo changed).
     */
    class ChainChange implements Runnable {
        private final BasicFilter newFilter;
        private final Bitmap photo;

        ChainChange(BasicFilter newFilter, Bitmap photo) {
            this.newFilter = newFilter;
            this.photo = photo;
        }

        @Override
        public void run() {
            // The comparison is by identity: a newly decoded photo is a new object, so its old
            // texture is freed, while the same photo keeps its uploaded texture across effect
            // changes.
            if (input != null && inputBitmap != photo) {
                input.destroy();
                input = null;
            }
            if (input == null) {
                input = new BitmapInput(photo);
                inputBitmap = photo;
            }
            // The old filter is detached before being destroyed, so the input never hands a
            // texture to a destroyed filter.
            if (filter != null) {
                input.removeTarget(filter);
                filter.destroy();
            }
            filter = newFilter;
            input.addTarget(filter);
            // bitmapOutput becomes the last stage, turning the filter's output into the bitmap
            // shown.
            filter.addTarget(bitmapOutput);
        }
    }

    class EffectSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Skips the re-selection of the shown effect but still builds the first view, when no
            // bars exist yet.
            if (position == current && barLayout.getChildCount() > 0) {
                return; // already shown
            }
            current = position;
            showEffect();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    class SaveClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A null path, like a view without a bitmap, ends in the not-saved message.
            String path = SavingUtils.getNextFileName();
            Drawable drawable = customImageView.getDrawable();
            boolean saved = false;
            if (path != null && drawable instanceof BitmapDrawable) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    // compress returns false when encoding fails, which also leads to the
                    // not-saved message.
                    saved = ((BitmapDrawable) drawable).getBitmap()
                            .compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    // not saved: the user is told below
                }
            }
            // The toast names the file path only when the JPEG was written.
            if (saved) {
                Toast.makeText(ImageActivity.this, getString(R.string.saved, path),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ImageActivity.this, R.string.not_saved, Toast.LENGTH_LONG).show();
            }
        }
    }
}
