/*
 * Immutable four-sided inset value with per-side min and max and conversion to and from Rect and
 * android.graphics.Insets. Factory calls with all four sides zero return the shared ZERO instance;
 * equality is still by value.
 */
package graphics;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {
    public static final EdgeInsets ZERO = new EdgeInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Each side is compared independently, so the result can mix sides from a and b. For example,
     * (1, 5, 0, 0) and (3, 2, 0, 0) give (3, 5, 0, 0).
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return EdgeInsets.of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets min(EdgeInsets a, EdgeInsets b) {
        return EdgeInsets.of(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.min(a.right, b.right), Math.min(a.bottom, b.bottom));
    }

    /**
     * All-zero input returns ZERO instead of a new object. Other values get a fresh instance, so
     * identity cannot be used for comparison.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    /**
     * The rect's four coordinates are taken directly as the left, top, right and bottom inset
     * amounts.
     */
    public static EdgeInsets fromRect(Rect rect) {
        return EdgeInsets.of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static EdgeInsets fromPlatform(Insets insets) {
        return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly rather than with instanceof, though the class is final
        // anyway.
        if (o == null || getClass() != o.getClass()) return false;
        EdgeInsets that = (EdgeInsets)o;
        if (this.bottom != that.bottom) return false;
        if (this.left != that.left) return false;
        if (this.right != that.right) return false;
        return this.top == that.top;
    }

    public Insets toPlatformInsets() {
        return PlatformInsetsHelper.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public int hashCode() {
        // Sides are folded in the order left, top, right, bottom with multiplier 31, matching the
        // four fields compared in equals.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        result = 31 * result + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }

    static abstract class PlatformInsetsHelper {
        PlatformInsetsHelper() {
        }

        static Insets of(int l, int t, int r, int b) {
            return Insets.of(l, t, r, b);
        }
    }
}
