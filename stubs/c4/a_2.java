/*
 * Each method hands its arguments unchanged to the matching DrawableCompat call and returns that
 * call's result, if any.
 */
package c4;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * androidx.core's DrawableCompat under the name the code uses: h isAutoMirrored, j setAutoMirrored,
 * k setHotspot, l setHotspotBounds, n setTint, o setTintList, p setTintMode.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean h(Drawable drawable) {
        return DrawableCompat.isAutoMirrored(drawable);
    }

    public static void j(Drawable drawable, boolean mirrored) {
        DrawableCompat.setAutoMirrored(drawable, mirrored);
    }

    public static void k(Drawable drawable, float x, float y) {
        DrawableCompat.setHotspot(drawable, x, y);
    }

    public static void l(Drawable drawable, int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }

    public static void n(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }

    public static void o(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void p(Drawable drawable, PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }
}
