/*
 * Holds integer identifiers for dimension names as mutable public static int fields, grouped under
 * compat_ and notification_ prefixes.
 */
package app.res2;

/**
 * Abstract, so it serves only as a holder of static fields and cannot be instantiated directly.
 */
public abstract class DimenIds {
   /**
    * The seven compat_ values run consecutively from 2131165270 to 2131165276 in name order.
    */
   public static int compat_button_inset_horizontal_material = 2131165270;
   public static int compat_button_inset_vertical_material = 2131165271;
   public static int compat_button_padding_horizontal_material = 2131165272;
   public static int compat_button_padding_vertical_material = 2131165273;
   public static int compat_control_corner_material = 2131165274;
   public static int compat_notification_large_icon_max_height = 2131165275;
   public static int compat_notification_large_icon_max_width = 2131165276;
   /**
    * The fifteen notification_ values also run consecutively, 2131166244 through 2131166258, far
    * from the compat_ block, and no value is shared between the two groups.
    */
   public static int notification_action_icon_size = 2131166244;
   public static int notification_action_text_size = 2131166245;
   public static int notification_big_circle_margin = 2131166246;
   public static int notification_content_margin_start = 2131166247;
   public static int notification_large_icon_height = 2131166248;
   public static int notification_large_icon_width = 2131166249;
   public static int notification_main_column_padding_top = 2131166250;
   public static int notification_media_narrow_margin = 2131166251;
   public static int notification_right_icon_size = 2131166252;
   public static int notification_right_side_padding_top = 2131166253;
   public static int notification_small_icon_background_padding = 2131166254;
   public static int notification_small_icon_size_as_large = 2131166255;
   public static int notification_subtext_size = 2131166256;
   public static int notification_top_pad = 2131166257;
   public static int notification_top_pad_large_text = 2131166258;
}
