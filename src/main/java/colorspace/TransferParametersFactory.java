package colorspace;

import android.graphics.ColorSpace;

public abstract class TransferParametersFactory
{
    public static ColorSpace.Rgb.TransferParameters create(final double g, final double a, final double b, final double c, final double d, final double e, final double f) {
        // Arguments pass by position, so the one named g fills the platform constructor's last
        // parameter.
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
