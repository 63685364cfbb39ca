/*
 * Static view helpers: visibility toggling, integer clamping, toolbar setup with a tinted back
 * arrow, and drawable and color lookups that choose the API suited to the running SDK level.
 */
package org.quameza.wifi.smart.app.scan;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.quameza.wifi.smart.app.R;

public class ViewUtils {
    public static void setVisible(View view, boolean visible) {
        int newVis = visible ? View.VISIBLE : View.GONE;
        // Calls setVisibility only when the value changes, so redundant calls do no work.
        if (view.getVisibility() != newVis) {
            view.setVisibility(newVis);
        }
    }

    /**
     * Example: clamp(75, 0, 60) gives 60 and clamp(-5, 0, 60) gives 0. If min exceeds max, min is
     * returned.
     */
    public static int clamp(int x, int min, int max) {
        return Math.max(Math.min(x, max), min);
    }

    /**
     * Makes the toolbar the activity's action bar. The back arrow and subtitle are optional, and a
     * back arrow that fails to load leaves the toolbar without a navigation icon.
     */
    public static Toolbar setupToolbar(
        AppCompatActivity activity,
        int toolbarRes,
        boolean setupBackButton,
        @Nullable Integer subtitleRes
    ) {
        Toolbar toolbar = (Toolbar) activity.findViewById(toolbarRes);
        activity.setSupportActionBar(toolbar);

        if (setupBackButton) {
            Drawable arrow = loadBackArrow(activity);
            if (arrow != null) {
                toolbar.setNavigationIcon(arrow);
                toolbar.setNavigationOnClickListener(new BackClickListener(activity));
            }
        }
        if (subtitleRes != null) {
            toolbar.setSubtitle(subtitleRes);
        }

        return toolbar;
    }

    private static Drawable loadBackArrow(AppCompatActivity context) {
        try {
            Drawable upArrow = getDrawableCompat(context, R.drawable.ic_back_arrow_ffffff_24dp);
            if (upArrow != null) {
                int toolbarTextColor = getColorCompat(R.color.toolbar_text, context);
                // SRC_ATOP tints the arrow's opaque pixels with the toolbar text color and keeps
                // its shape.
                upArrow.setColorFilter(toolbarTextColor, PorterDuff.Mode.SRC_ATOP);
                return upArrow;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Theme-aware getDrawable exists on the context from Lollipop; older releases use the
     * Resources call.
     */
    public static Drawable getDrawableCompat(Context context, int id) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                context.getDrawable(id) :
                context.getResources().getDrawable(id);
    }

    /**
     * Context.getColor exists from API 23; earlier releases fall back to the Resources method.
     */
    public static int getColorCompat(int resId, Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                context.getColor(resId) :
                context.getResources().getColor(resId);
    }
}
