/*
 * Declares only a static init method, and its body does nothing.
 */
package colorspace;

public abstract class GraphicsLayerHelper
{
    public static void init() {
    }
}
