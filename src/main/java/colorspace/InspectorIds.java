/*
 * Holds a single public static int field that is not final.
 */
package colorspace;

public abstract class InspectorIds
{
    public static int hide_graphics_layer_in_inspector_tag = 2131362407;
}
