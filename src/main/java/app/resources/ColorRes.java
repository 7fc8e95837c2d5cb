/*
 * Gives fixed int values to named colors through public static fields of an abstract class that
 * declares no other members, so it cannot be instantiated directly and is used only through its
 * fields.
 */
package app.resources;

/**
 * The fields are not final, so they are not compile-time constants: each read fetches the current
 * value, and any code can reassign one at run time, which changes it for every reader.
 */
public abstract class ColorRes {
    /**
     * Values rise in declaration order and no two are equal, but they are not contiguous; for
     * example android_error_color is 2131099679 and the next field, b3jade, is 2131099682.
     */
    public static int active_button = 2131099675;
    public static int selderex_blue = 2131099676;
    public static int selderex_promo = 2131099677;
    public static int selderex_rule_blue = 2131099678;
    public static int android_error_color = 2131099679;
    public static int b3jade = 2131099682;
    public static int background_bottom_navigation = 2131099683;
    public static int background_feedback = 2131099684;
    public static int background_material_button = 2131099687;
    public static int background_separate = 2131099690;
    public static int background_trip_detail = 2131099691;
    public static int background_unread_badge = 2131099692;
    public static int background_window = 2131099693;
    public static int black = 2131099694;
    public static int black_1D = 2131099695;
    public static int black_49 = 2131099696;
    public static int black_50 = 2131099697;
    public static int black_DE = 2131099698;
    public static int black_haze = 2131099699;
    public static int black_secondary = 2131099700;
    public static int brown = 2131099707;
    public static int brown_1 = 2131099708;
    public static int card_view_selected = 2131099713;
    public static int card_view_stroke = 2131099714;
    public static int card_view_stroke_selected = 2131099715;
    public static int client_message = 2131099720;
    public static int colorAccent = 2131099721;
    public static int colorPrimary = 2131099724;
    public static int colorPrimary_ny = 2131099727;
    public static int dropdown_selector = 2131099796;
    public static int form_error_color = 2131099811;
    public static int gray_2A = 2131099812;
    public static int gray_CA = 2131099813;
    public static int gray_dark = 2131099814;
    public static int gray_dim = 2131099815;
    public static int gray_inactive = 2131099816;
    public static int gray_light = 2131099817;
    public static int green_1 = 2131099818;
    public static int grey = 2131099819;
    /**
     * Suffixes such as 99051F1C, 1D or DE are part of the names only, and none of the int values
     * here is derived from them.
     */
    public static int grey99051F1C = 2131099820;
    public static int gunsmoke = 2131099821;
    public static int hsl_orange = 2131099824;
    public static int ic_icon_notification_background = 2131099832;
    public static int ic_icon_splash_screen_background = 2131099833;
    public static int ic_icon_splash_screen_ny_background = 2131099834;
    public static int ic_launcher_ny_background = 2131099835;
    public static int inactive_button = 2131099836;
    public static int item_black_051f1c = 2131099837;
    public static int item_black_637371 = 2131099838;
    public static int item_gray_8a000000 = 2131099839;
    public static int iway_green_dark = 2131099840;
    public static int iway_grey_dark = 2131099841;
    public static int iway_grey_dark_opacity = 2131099842;
    public static int jade = 2131099843;
    public static int light_gray = 2131099844;
    public static int light_green = 2131099845;
    public static int light_green_2 = 2131099846;
    public static int light_green_3 = 2131099847;
    public static int logout = 2131099848;
    /**
     * A larger jump starts here: logout is 2131099848 and material_thumb_color is 2131100614, so
     * code must not assume that neighbouring names have neighbouring values.
     */
    public static int material_thumb_color = 2131100614;
    public static int material_track_border = 2131100620;
    public static int material_track_color = 2131100621;
    public static int price_green_008847 = 2131100689;
    public static int red = 2131100698;
    public static int smart_lock_cancel = 2131100705;
    public static int smart_lock_text = 2131100706;
    public static int smart_lock_title = 2131100707;
    public static int snackbar_dark = 2131100708;
    public static int submarine = 2131100709;
    public static int tab_text_color = 2131100717;
    public static int text_green_grey = 2131100718;
    public static int trip_status_notification = 2131100722;
    public static int white = 2131100738;
    public static int white_80 = 2131100739;
}
