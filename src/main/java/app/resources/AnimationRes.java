/*
 * Exposes two animation values from R.anim as mutable static ints.
 */
package app.resources;

public abstract class AnimationRes {
    public static int slide_to_bottom = R.anim.slide_to_bottom;
    public static int slide_to_top = R.anim.slide_to_top;
}
