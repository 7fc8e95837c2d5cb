/*
 * Static colour helpers working on packed ARGB ints through android.graphics.Color. They cover
 * sRGB-to-XYZ conversion and back, relative luminance, linear blending, alpha compositing and
 * alpha replacement. calculateLuminance shares a per-thread scratch array with colorToXyz instead
 * of allocating on each call.
 */
package graphics;

import android.graphics.Color;

public abstract class ColorMath {
   /**
    * Holds one double[3] per thread, so concurrent callers never share the scratch buffer.
    */
   private static final ThreadLocal tempDoubleArrays = new ThreadLocal();

   /**
    * Each 0..255 channel is linearised with the sRGB transfer curve, then mixed with the
    * sRGB-to-XYZ matrix and scaled to 0..100. For example, white (255, 255, 255) linearises to 1,
    * 1, 1, which gives X 95.05, Y 100 and Z 108.9.
    */
   public static void rgbToXyz(int r, int g, int b, double[] outXyz) {
      if (outXyz.length != 3) {
         throw new IllegalArgumentException("outXyz must have a length of 3.");
      } else {
         double sr = (double)r / 255.0;
         // Below 0.04045 the curve is linear (divide by 12.92); above it, the power-2.4 segment
         // applies. The same applies to green and blue.
         sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
         double sg = (double)g / 255.0;
         sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
         double sb = (double)b / 255.0;
         sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
         outXyz[0] = 100.0 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb);
         outXyz[1] = 100.0 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb);
         outXyz[2] = 100.0 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb);
      }
   }

   /**
    * This is the inverse of rgbToXyz: the matrix maps XYZ on a 0..100 scale back to linear RGB,
    * then the sRGB gamma is applied with exponent 1/2.4.
    */
   public static int xyzToRgb(double x, double y, double z) {
      double r = (3.2406 * x - 1.5372 * y - 0.4986 * z) / 100.0;
      double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
      double b = (0.0557 * x - 0.204 * y + 1.057 * z) / 100.0;
      // Negative linear values take the 12.92 branch and stay negative, and the clamp below turns
      // them into 0.
      double sr = r > 0.0031308 ? 1.055 * Math.pow(r, 0.4166666666666667) - 0.055 : 12.92 * r;
      double sg = g > 0.0031308 ? 1.055 * Math.pow(g, 0.4166666666666667) - 0.055 : 12.92 * g;
      double sb = b > 0.0031308 ? 1.055 * Math.pow(b, 0.4166666666666667) - 0.055 : 12.92 * b;
      // Out-of-gamut XYZ can give channels below 0 or above 255 after rounding, so each channel is
      // clamped before packing with full alpha.
      return Color.rgb(clampChannel((int)Math.round(sr * 255.0), 0, 255),
            clampChannel((int)Math.round(sg * 255.0), 0, 255),
            clampChannel((int)Math.round(sb * 255.0), 0, 255));
   }

   /**
    * Each ARGB channel is interpolated linearly, and the cast truncates. Ratio 0 returns color1
    * and ratio 1 returns color2; for example, alphas 255 and 0 at ratio 0.5 give 127.
    */
   public static int blendColors(int color1, int color2, float ratio) {
      float ratio1 = (float)1 - ratio;
      int a = (int)((float)Color.alpha(color1) * ratio1 + (float)Color.alpha(color2) * ratio);
      int r = (int)((float)Color.red(color1) * ratio1 + (float)Color.red(color2) * ratio);
      int g = (int)((float)Color.green(color1) * ratio1 + (float)Color.green(color2) * ratio);
      int b = (int)((float)Color.blue(color1) * ratio1 + (float)Color.blue(color2) * ratio);
      return Color.argb(a, r, g, b);
   }

   /**
    * The result is Y on a 0..1 scale, with alpha ignored. The scratch array is overwritten by the
    * next call on the same thread, so only the returned value should be kept.
    */
   public static double calculateLuminance(int color) {
      double[] result = getTempDoubleArray();
      colorToXyz(color, result);
      return result[1] / 100.0;
   }

   public static void colorToXyz(int color, double[] outXyz) {
      rgbToXyz(Color.red(color), Color.green(color), Color.blue(color), outXyz);
   }

   /**
    * This is the source-over alpha. For example, foreground 128 over background 0 gives 255 -
    * 255*127/255 = 128, and any foreground over background 255 gives 255.
    */
   private static int blendAlphaChannel(int fgAlpha, int bgAlpha) {
      return 255 - (255 - bgAlpha) * (255 - fgAlpha) / 255;
   }

   public static int compositeColors(int foreground, int background) {
      int bgAlpha = Color.alpha(background);
      int fgAlpha = Color.alpha(foreground);
      int a = blendAlphaChannel(fgAlpha, bgAlpha);
      int r = compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
      int g = compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
      int b = compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
      return Color.argb(a, r, g, b);
   }

   private static int compositeChannel(int fgChannel, int fgAlpha, int bgChannel, int bgAlpha, int compositeAlpha) {
      // A composite alpha of 0 returns 0 to avoid dividing by zero. For example, an opaque
      // foreground channel of 255 gives (255*255*255 + 0) / (255*255) = 255.
      return compositeAlpha == 0 ? 0 : (fgChannel * 255 * fgAlpha + bgChannel * bgAlpha * (255 - fgAlpha)) / (compositeAlpha * 255);
   }

   private static int clampChannel(int v, int min, int max) {
      return v < min ? min : Math.min(v, max);
   }
   private static double[] getTempDoubleArray() {
      double[] result = (double[])ColorMath.tempDoubleArrays.get();
      if (result == null) {
         result = new double[3];
         ColorMath.tempDoubleArrays.set(result);
      }

      return result;
   }

   /**
    * The mask keeps the RGB bits and the shifted alpha replaces the top byte. For example,
    * 0xFF123456 with alpha 0x80 gives 0x80123456.
    */
   public static int setAlphaComponent(int color, int alpha) {
      if (alpha >= 0 && alpha <= 255) {
         return (color & 0xffffff) | (alpha << 24);
      } else {
         throw new IllegalArgumentException("alpha must be between 0 and 255.");
      }
   }
}
