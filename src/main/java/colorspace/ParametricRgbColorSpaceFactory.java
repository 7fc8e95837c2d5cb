/*
 * Wraps the Android ColorSpace.Rgb constructor that takes explicit transfer functions and a value
 * range, passing every argument through unchanged and in order.
 */
package colorspace;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public abstract class ParametricRgbColorSpaceFactory
{
    public static ColorSpace.Rgb create(final String name, final float[] primaries, final float[] whitePoint, final DoubleUnaryOperator oetf, final DoubleUnaryOperator eotf, final float min, final float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }
}
