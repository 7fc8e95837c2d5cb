/*
 * Holds a static init method; calling it has no effect.
 */
package colorspace;

public abstract class InspectorHelper
{
    public static void init() {
    }
}
