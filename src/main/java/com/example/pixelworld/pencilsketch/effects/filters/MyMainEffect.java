/*
 * Base for effects that each own one BasicFilter and build SeekBar rows to tune it. The subclasses
 * here set filter in their constructors by calling their own getNewFilter. getSeekbarView inflates
 * a row, seeds the bar from the filter's current value for one key, and attaches a listener that
 * writes each progress change back into that filter and asks an ImageActivity context to redraw.
 * The string constants are the keys that filters compare with equals. SPARSE, NOBLACK and NORMAL
 * pick the texture stage in OptimistPencilFilter.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.photo.activity.ImageActivity;

/**
 * Base effect class holding the filter to be applied on the input image
 * and building SeekBar views that change the filter parameters.
 */

public abstract class MyMainEffect {

    public static String BRIGHTNESS = "BRIGHTNESS";
    public static String CONTRAST = "CONTRAST";
    public static String SATURATION = "SATURATION";
    public static String LEVELS = "LEVELS";
    public static String GAMMA = "GAMMA";
    public static int SPARSE = 1;
    public static int NORMAL = 3;
    public static int NOBLACK = 2;
    protected BasicFilter filter;

    public BasicFilter getFilter() {
        return filter;
    }

    public void setFilter(BasicFilter f) {
        filter = f;
    }

    /**
     * The default returns null. The subclasses here override it to build their filter, store it in
     * filter and return it.
     */
    public BasicFilter getNewFilter(Context context) {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getSeekbarView(Context context, BasicFilter filter, int max, int icon, String parameter) {
        final LinearLayout settings_line =
                (LinearLayout) ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.settingsbar, null, false);

        SeekBar seekbar = (SeekBar) settings_line.findViewById(R.id.seekbar);
        ImageView seekBarIcon = (ImageView) settings_line.findViewById(R.id.icon);

        seekBarIcon.setImageResource(icon);

        // The float parameter is truncated to an int for the bar, so a saturation stored as 13.0
        // shows as 13.
        seekbar.setProgress((int) filter.getParameter(parameter));

        // SRC_IN keeps the shape of the track and thumb drawables and paints them white.
        seekbar.getProgressDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekbar.getThumb().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);

        seekbar.setMax(max);
        // The listener is attached last, so the setProgress and setMax calls above do not write
        // back into the filter. Each bar gets its own listener bound to one filter and one key.
        seekbar.setOnSeekBarChangeListener(new mSeekbarChange(filter, parameter, context));
        return settings_line;
    }

    class mSeekbarChange implements SeekBar.OnSeekBarChangeListener {
        private final BasicFilter mBasicFilter;
        private final String strParameter;
        private final Context context;

        mSeekbarChange(BasicFilter basicFilter, String parameter, Context context) {
            mBasicFilter = basicFilter;
            strParameter = parameter;
            this.context = context;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Each progress change, whether made by the user or by code, goes to the filter as a
         * float. A redraw is requested only when the context is an ImageActivity.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mBasicFilter.setParameter(strParameter, progress);
            if (context instanceof ImageActivity) {
                ((ImageActivity) context).requestRender();
            }
        }
    }
}
