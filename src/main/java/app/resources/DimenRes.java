/*
 * Gives fixed int values to named dimensions; like the color fields, these are static but not
 * final, so readers always see whatever value is current and any code may reassign them.
 */
package app.resources;

public abstract class DimenRes {
    public static int dimen12 = 2131165338;
    public static int dimen14sp = 2131165339;
    public static int dimen16 = 2131165340;
    public static int dimen6 = 2131165341;
    public static int dimen8 = 2131165342;
    public static int material_horizontal_margin = 2131166038;
    public static int material_vertical_margin = 2131166046;
    public static int on_boarding_image_size = 2131166259;
    public static int separator_height = 2131166269;
}
