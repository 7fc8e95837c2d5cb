/*
 * Checks whether a Paint can render a string by delegating to Paint.hasGlyph through a nested
 * helper.
 */
package graphics;

import android.graphics.Paint;

public abstract class PaintCompat {
    private static final ThreadLocal cache = new ThreadLocal();

    public static boolean hasGlyph(Paint paint, String string) {
        return PaintGlyphHelper.hasGlyph(paint, string);
    }

    static abstract class PaintGlyphHelper {
        PaintGlyphHelper() {
        }

        static boolean hasGlyph(Paint paint, String string) {
            return paint.hasGlyph(string);
        }
    }
}
