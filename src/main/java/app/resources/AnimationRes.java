package app.resources;

/**
 * These fields are static but not final, so any code can reassign them at runtime.
 */
public abstract class AnimationRes {
    public static int slide_to_bottom = 2130772019;
    public static int slide_to_top = 2130772020;
}
