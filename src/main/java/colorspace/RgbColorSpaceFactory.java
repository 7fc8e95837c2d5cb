/*
 * Wraps the ColorSpace.Rgb constructor that takes TransferParameters, forwarding all four
 * arguments unchanged and in order.
 */
package colorspace;

import android.graphics.ColorSpace;

public abstract class RgbColorSpaceFactory
{
    public static ColorSpace.Rgb create(final String name, final float[] primaries, final float[] whitePoint, final ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }
}
