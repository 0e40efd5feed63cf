/*
 * Builds the screens' views in code from one Context. dp turns density-independent sizes into
 * pixels, and row, column and text give plain views. action and icon build on text, and background
 * gives a filled rounded rectangle. Sizes passed to these helpers are in dp or sp, so any pixel
 * value must come through dp.
 */
package cn.belbezo.mobile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/** Small view helpers shared by the screens, which build their views in code. */
final class MobileUi {
    /** The listed text each icon shows over its placeholder shape, since its button has no word. */
    private static final Map<String, String> ICON_WORDS = Map.of("keyboard_hide", "收起键盘");

    private final Context context;

    MobileUi(Context context) {
        this.context = context;
    }

    /**
     * Scales by the screen density and rounds, so with density 2.625 a value of 40 gives 105
     * pixels.
     */
    int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    LinearLayout row() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    /**
     * Reuses row and only switches the orientation to vertical.
     */
    LinearLayout column() {
        LinearLayout layout = row();
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    TextView text(String text, int sizeSp, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }

    /**
     * A bold, centred 14sp label that runs click on each tap; being focusable, it can also be
     * reached without touch.
     */
    TextView action(String title, int color, Runnable click) {
        TextView view = text(title, 14, true);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(clicked -> click.run());
        return view;
    }

    /** The named icon: a placeholder shape from assets/NAME.png, tinted, with its button's word. */
    View icon(String name, int color) {
        // A name with no entry falls back to the name itself, which then goes through L10n.tr.
        TextView view = text(L10n.tr(ICON_WORDS.getOrDefault(name, name)), 12, true);
        view.setGravity(Gravity.CENTER);
        // Shrinks the word in 1sp steps from 12sp down to 4sp so it fits inside the shape.
        view.setAutoSizeTextTypeUniformWithConfiguration(4, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        // Light tints (luminance above 0.5) get black text and dark ones white, so the word stays
        // readable.
        view.setTextColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
        try (InputStream in = context.getAssets().open(name + ".png")) {
            Drawable shape = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            shape.setTint(color);
            view.setBackground(shape);
        } catch (IOException exception) {
            // A missing or unreadable asset stops the view from being built instead of leaving the
            // button blank.
            throw new IllegalStateException("Missing icon " + name, exception);
        }
        return view;
    }

    Drawable background(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is given in dp and converted here.
        drawable.setCornerRadius(dp(radiusDp));
        return drawable;
    }
}
