/*
 * Gives each drawable name an int id through public static fields and nothing else, so a caller
 * gets an id by reading a field. Values are assigned when the class is initialized and nothing in
 * the class changes them, though any code may reassign one since none is final, and later reads
 * then see the new number. In declaration order the assigned values strictly increase from
 * 2131230870 to 2131231699, so no two fields share one. That range overlaps none of the font,
 * layout, menu, raw or string id ranges beside it.
 */
package app.resources;

/**
 * Holds resource ids as plain ints. The class is abstract and has no instance members, so it is
 * only read through its static fields. The fields are not final, so callers read them at run time
 * rather than inlining them, and they cannot serve as switch case labels. Values rise with the
 * field names in ASCII order, where '_' sorts before letters: ic_whatsup is 2131231501 and
 * icon_selderex_notification follows at 2131231502.
 */
public abstract class DrawableIds {
    /**
     * Lowest assigned value in the class, so numbers below 2131230870, and above 2131231699 at the
     * end, match no field here.
     */
    public static int selderex_logo_30 = 2131230870;
    /**
     * arrow is three above the previous field, leaving 2131230871 and 2131230872 unassigned, and
     * such gaps recur through the list, so an id cannot be found by adding an offset to a
     * neighbouring field.
     */
    public static int arrow = 2131230873;
    public static int baby_sead = 2131230876;
    /**
     * From here to bg_cars_loading the values are consecutive, 2131230877 through 2131230908, 32
     * fields in a row with no gap.
     */
    public static int background_addresses = 2131230877;
    public static int background_selderex_bonus_pay = 2131230878;
    public static int background_bordered_grey_rounded_corners_8 = 2131230879;
    public static int background_bottom_sheet_behavior = 2131230880;
    public static int background_bottom_sheet_dialog = 2131230881;
    public static int background_car_children_content = 2131230882;
    public static int background_chip = 2131230883;
    public static int background_circle = 2131230884;
    public static int background_circle_border = 2131230885;
    public static int background_circle_green = 2131230886;
    public static int background_decorator_recycler_item_8dp = 2131230887;
    public static int background_dialog_selderex_anons = 2131230888;
    public static int background_material_button_end = 2131230889;
    public static int background_material_button_start = 2131230890;
    public static int background_material_switch_track_decoration = 2131230891;
    public static int background_notification_item = 2131230892;
    public static int background_rounded_corners = 2131230893;
    public static int background_rounded_corners_10 = 2131230894;
    public static int background_rounded_corners_100 = 2131230895;
    public static int background_support = 2131230896;
    public static int background_text_current_trip = 2131230897;
    public static int background_text_feedback = 2131230898;
    public static int background_text_feedback_bordered = 2131230899;
    public static int background_text_feedback_chosen = 2131230900;
    public static int background_text_feedback_not_chosen = 2131230901;
    public static int background_text_tab = 2131230902;
    public static int background_widget = 2131230903;
    public static int bg_selderex_card_background = 2131230904;
    public static int bg_banner_card = 2131230905;
    public static int bg_banner_esim = 2131230906;
    public static int bg_cars_empty = 2131230907;
    public static int bg_cars_loading = 2131230908;
    /**
     * Jumps from 2131230908 to 2131230917, leaving eight numbers unassigned, then runs
     * consecutively to 2131230939 at color_states_sms_button.
     */
    public static int button_bg_transparent = 2131230917;
    public static int car_black = 2131230918;
    public static int car_dark = 2131230919;
    public static int car_green = 2131230920;
    public static int card_view_selector = 2131230921;
    public static int cell_back = 2131230922;
    /**
     * The eight numbered chat_bubble fields are consecutive, so the n-th equals 2131230922 + n for
     * n from 1 to 8, while n = 9 gives 2131230931, which is chat_bubble_driver, so that arithmetic
     * holds only within the run and only while no field is reassigned.
     */
    public static int chat_bubble_1_blue = 2131230923;
    public static int chat_bubble_2_purple = 2131230924;
    public static int chat_bubble_3_red = 2131230925;
    public static int chat_bubble_4_orange = 2131230926;
    public static int chat_bubble_5_brown = 2131230927;
    public static int chat_bubble_6_marine = 2131230928;
    public static int chat_bubble_7_dark_blue = 2131230929;
    public static int chat_bubble_8_silver = 2131230930;
    public static int chat_bubble_driver = 2131230931;
    public static int chat_bubble_my = 2131230932;
    public static int chat_bubble_pass = 2131230933;
    public static int chip_text_tint = 2131230934;
    /**
     * circle, circle2 and circle3 hold three distinct consecutive values, 2131230935 to
     * 2131230937, despite the shared stem.
     */
    public static int circle = 2131230935;
    public static int circle2 = 2131230936;
    public static int circle3 = 2131230937;
    public static int city_gray = 2131230938;
    public static int color_states_sms_button = 2131230939;
    /**
     * cursor_color at 2131231035 is 96 above color_states_sms_button, the largest step in the list
     * up to this point.
     */
    public static int cursor_color = 2131231035;
    public static int drawable_oval_border_1 = 2131231042;
    public static int drawable_ripple_circle_mask = 2131231043;
    public static int drawable_ripple_rect_background_rounded_8 = 2131231044;
    public static int empty_list_notificatiom = 2131231046;
    /**
     * free_cancellation at 2131231345 sits 299 above empty_list_notificatiom, the widest step
     * anywhere in the list.
     */
    public static int free_cancellation = 2131231345;
    public static int ginger_cat = 2131231346;
    public static int ginger_cat_no_connection = 2131231347;
    public static int google_client = 2131231348;
    public static int green_back = 2131231353;
    public static int house_fill = 2131231354;
    public static int ic_add_18 = 2131231361;
    /**
     * In each disable/enable pair here, and in ic_remove_circle, ic_arrow_answer, star and
     * star_mini below, the disabled id is exactly one below the enabled one, for example
     * 2131231362 and 2131231363.
     */
    public static int ic_add_circle_disable = 2131231362;
    public static int ic_add_circle_enable = 2131231363;
    public static int ic_arrow_answer_disabled = 2131231364;
    public static int ic_arrow_answer_enabled = 2131231365;
    public static int ic_arrow_drop_down_24px = 2131231367;
    public static int ic_arrow_rounded = 2131231368;
    public static int ic_attach = 2131231369;
    public static int ic_baby = 2131231370;
    public static int ic_banner_card_logo = 2131231371;
    public static int ic_bonus_rides = 2131231372;
    public static int ic_camera = 2131231379;
    public static int ic_cancel_32 = 2131231380;
    public static int ic_car = 2131231381;
    public static int ic_car_green = 2131231382;
    public static int ic_car_marker = 2131231383;
    public static int ic_chat = 2131231384;
    public static int ic_check_144 = 2131231385;
    public static int ic_cities = 2131231386;
    public static int ic_clear = 2131231387;
    public static int ic_clear_layout = 2131231389;
    /**
     * ic_clock, ic_clock_time and ic_clocks are 2131231390, 2131231392 and 2131231393, and
     * vector_clock further down is 2131231676, so similar names never share a value in this class.
     */
    public static int ic_clock = 2131231390;
    public static int ic_clock_time = 2131231392;
    public static int ic_clocks = 2131231393;
    public static int ic_close = 2131231394;
    public static int ic_contact = 2131231395;
    public static int ic_copy = 2131231396;
    public static int ic_country = 2131231397;
    public static int ic_details = 2131231398;
    public static int ic_dots_drag = 2131231399;
    public static int ic_drill_in = 2131231400;
    public static int ic_esim = 2131231401;
    public static int ic_exit = 2131231402;
    public static int ic_failure = 2131231405;
    public static int ic_feature_free_waiting = 2131231406;
    public static int ic_feature_free_waiting_air = 2131231407;
    public static int ic_feature_luggage = 2131231408;
    public static int ic_feature_table_title = 2131231409;
    public static int ic_feature_toll_road = 2131231410;
    public static int ic_feedback = 2131231411;
    public static int ic_finish_marker = 2131231412;
    public static int ic_flag_dots = 2131231413;
    public static int ic_flag_double_dots = 2131231414;
    public static int ic_flag_empty = 2131231415;
    /**
     * Each _v2 field here and below is one above its plain partner, as 2131231415 to 2131231416,
     * and the same holds for ic_one_circle, ic_three_circle, ic_two_circle and ic_vector.
     */
    public static int ic_flag_empty_v2 = 2131231416;
    public static int ic_flame_24 = 2131231417;
    /**
     * The numbered markers do not follow their numbers: four is 2131231418, one 2131231452, three
     * 2131231491 and two 2131231496, so a marker id cannot be picked by adding its number to a
     * base.
     */
    public static int ic_four_marker = 2131231418;
    public static int ic_green_backward = 2131231419;
    public static int ic_green_forward = 2131231420;
    public static int ic_greeting_sign_dark = 2131231421;
    public static int ic_history = 2131231422;
    public static int ic_icon_notification_foreground = 2131231423;
    public static int ic_icon_splash_screen_foreground = 2131231424;
    /**
     * ic_info is 2131231425 while icon_info below is 2131231514, so the ic_ and icon_ prefixes
     * give different ids even when the rest of the name matches.
     */
    public static int ic_info = 2131231425;
    public static int ic_iway = 2131231426;
    public static int ic_launcher_background = 2131231428;
    public static int ic_launcher_foreground = 2131231429;
    /**
     * ic_launcher_foreground_ny is one above ic_launcher_foreground, as logo_white_ny is one above
     * logo_white further down.
     */
    public static int ic_launcher_foreground_ny = 2131231430;
    public static int ic_locate = 2131231431;
    public static int ic_logo_green = 2131231432;
    public static int ic_luggage_24x24 = 2131231433;
    public static int ic_menu = 2131231437;
    public static int ic_message = 2131231438;
    public static int ic_no_connection = 2131231444;
    public static int ic_no_internet_component = 2131231445;
    public static int ic_no_location = 2131231446;
    public static int ic_no_wifi = 2131231447;
    public static int ic_note = 2131231448;
    public static int ic_notification = 2131231449;
    public static int ic_one_circle = 2131231450;
    public static int ic_one_circle_v2 = 2131231451;
    public static int ic_one_marker = 2131231452;
    public static int ic_people_24x24 = 2131231453;
    public static int ic_phone = 2131231454;
    public static int ic_promo_15_years_en = 2131231455;
    public static int ic_promo_15_years_ru = 2131231456;
    public static int ic_promo_copy = 2131231457;
    public static int ic_promo_shape = 2131231458;
    public static int ic_receipt_32 = 2131231459;
    public static int ic_rectangle = 2131231460;
    public static int ic_refresh_18 = 2131231461;
    public static int ic_remove_circle_disable = 2131231462;
    public static int ic_remove_circle_enable = 2131231463;
    public static int ic_remove_gray = 2131231464;
    public static int ic_remove_photo = 2131231465;
    public static int ic_ring = 2131231467;
    /**
     * From ic_shape_copy at 2131231469 to logo_white_ny at 2131231530 the values are consecutive,
     * 62 fields with no gap.
     */
    public static int ic_shape_copy = 2131231469;
    public static int ic_share_18 = 2131231470;
    public static int ic_share_v2 = 2131231471;
    public static int ic_shield_exclamation = 2131231472;
    public static int ic_splash_screen_foreground_ny = 2131231473;
    /**
     * ic_star1 to ic_star5 run consecutively, so the star numbered k is 2131231473 + k for k from
     * 1 to 5, while k = 6 reaches ic_star_empty at 2131231479.
     */
    public static int ic_star1 = 2131231474;
    public static int ic_star2 = 2131231475;
    public static int ic_star3 = 2131231476;
    public static int ic_star4 = 2131231477;
    public static int ic_star5 = 2131231478;
    public static int ic_star_empty = 2131231479;
    public static int ic_star_filled = 2131231480;
    public static int ic_star_gunsmoke = 2131231481;
    public static int ic_star_yellow = 2131231482;
    public static int ic_start_marker = 2131231483;
    public static int ic_storage = 2131231484;
    public static int ic_subscreen = 2131231485;
    public static int ic_success_circle_174 = 2131231486;
    public static int ic_support_gray = 2131231487;
    public static int ic_telegram = 2131231488;
    public static int ic_three_circle = 2131231489;
    public static int ic_three_circle_v2 = 2131231490;
    public static int ic_three_marker = 2131231491;
    public static int ic_transfer_gray = 2131231492;
    public static int ic_trips_gray = 2131231493;
    public static int ic_two_circle = 2131231494;
    public static int ic_two_circle_v2 = 2131231495;
    public static int ic_two_marker = 2131231496;
    public static int ic_vector = 2131231497;
    public static int ic_vector_v2 = 2131231498;
    public static int ic_verified_24 = 2131231499;
    public static int ic_voucher_32 = 2131231500;
    public static int ic_whatsup = 2131231501;
    public static int icon_selderex_notification = 2131231502;
    public static int icon_airplane_notification = 2131231503;
    public static int icon_authorization_code_notification = 2131231504;
    public static int icon_base_notification = 2131231505;
    public static int icon_book_no_upcoming_rides = 2131231506;
    public static int icon_cancel_order = 2131231507;
    public static int icon_chat_ride_notification = 2131231508;
    public static int icon_close_ride_notification = 2131231509;
    public static int icon_custom_notification = 2131231510;
    public static int icon_empty_history = 2131231511;
    public static int icon_empty_order_car = 2131231512;
    public static int icon_fast_ride_notification = 2131231513;
    public static int icon_info = 2131231514;
    public static int icon_luggage = 2131231515;
    public static int icon_new_ride_notification = 2131231516;
    public static int icon_notification = 2131231517;
    public static int icon_notification_large = 2131231518;
    public static int icon_person = 2131231519;
    public static int icon_profile = 2131231520;
    public static int icon_remove_image = 2131231521;
    public static int icon_report_bug_success = 2131231522;
    public static int icon_star = 2131231523;
    public static int icon_warning = 2131231524;
    public static int image_chat_onboarding = 2131231525;
    public static int image_map_onboarding = 2131231526;
    public static int image_rate_onboarding = 2131231527;
    public static int iway_logo = 2131231528;
    public static int logo_white = 2131231529;
    public static int logo_white_ny = 2131231530;
    /**
     * no_car_image at 2131231591 is 61 above logo_white_ny, and the three fields from here are
     * consecutive before the next jump to 2131231607.
     */
    public static int no_car_image = 2131231591;
    public static int no_rides_available = 2131231592;
    public static int not_internet_notification = 2131231593;
    /**
     * onboarding_background_n equals 2131231606 + n and onboarding_image_n equals 2131231610 + n
     * for n from 1 to 4, two consecutive runs that meet at 2131231610 and 2131231611.
     */
    public static int onboarding_background_1 = 2131231607;
    public static int onboarding_background_2 = 2131231608;
    public static int onboarding_background_3 = 2131231609;
    public static int onboarding_background_4 = 2131231610;
    public static int onboarding_image_1 = 2131231611;
    public static int onboarding_image_2 = 2131231612;
    public static int onboarding_image_3 = 2131231613;
    public static int onboarding_image_4 = 2131231614;
    public static int operator = 2131231615;
    public static int pic_status = 2131231626;
    /**
     * pin_additional at 2131231628 sits between pin_a and pin_b, so pin_b is two above pin_a, not
     * one.
     */
    public static int pin_a = 2131231627;
    public static int pin_additional = 2131231628;
    public static int pin_b = 2131231629;
    public static int pin_car2 = 2131231630;
    public static int search_green = 2131231631;
    /**
     * The splash_screen fields are consecutive from 2131231632 to 2131231637, yet a name with _ny
     * is not always next to its plain partner: splash_screen_car and splash_screen_car_ny are
     * adjacent, while splash_screen and splash_screen_ny are five apart.
     */
    public static int splash_screen = 2131231632;
    public static int splash_screen_car = 2131231633;
    public static int splash_screen_car_ny = 2131231634;
    public static int splash_screen_logo = 2131231635;
    public static int splash_screen_logo_ny = 2131231636;
    public static int splash_screen_ny = 2131231637;
    /**
     * star, star_enabled, icon_star and ic_star_filled are four different ids, 2131231638,
     * 2131231640, 2131231523 and 2131231480.
     */
    public static int star = 2131231638;
    public static int star_disabled = 2131231639;
    public static int star_enabled = 2131231640;
    public static int star_mini_disabled = 2131231641;
    public static int star_mini_enabled = 2131231642;
    public static int time_support = 2131231644;
    public static int toolbar_dropshadow = 2131231645;
    public static int travels_empty = 2131231648;
    /**
     * From vector_add_green at 2131231649 to the final field at 2131231699 the values run
     * consecutively, 51 fields with no gap.
     */
    public static int vector_add_green = 2131231649;
    public static int vector_additional_info = 2131231650;
    public static int vector_address_icon_building = 2131231651;
    public static int vector_address_icon_bus = 2131231652;
    public static int vector_address_icon_landing = 2131231653;
    public static int vector_address_icon_railway = 2131231654;
    public static int vector_address_icon_takeoff = 2131231655;
    public static int vector_arrow_back_00ad5a = 2131231656;
    public static int vector_arrow_up = 2131231657;
    public static int vector_attach_green = 2131231658;
    public static int vector_avatar_car = 2131231659;
    public static int vector_book_success = 2131231660;
    public static int vector_business_gray = 2131231661;
    public static int vector_camera_green = 2131231662;
    public static int vector_cancel_green = 2131231663;
    public static int vector_cancel_grey = 2131231664;
    public static int vector_cancel_orange = 2131231665;
    public static int vector_check_green = 2131231666;
    public static int vector_check_grey = 2131231667;
    /**
     * vector_client_n equals 2131231667 + n for n from 1 to 8, with the same color suffixes as
     * chat_bubble_n but 745 higher, as chat_bubble_1_blue 2131230923 against vector_client_1_blue
     * 2131231668.
     */
    public static int vector_client_1_blue = 2131231668;
    public static int vector_client_2_purple = 2131231669;
    public static int vector_client_3_red = 2131231670;
    public static int vector_client_4_orange = 2131231671;
    public static int vector_client_5_brown = 2131231672;
    public static int vector_client_6_marine = 2131231673;
    public static int vector_client_7_dark_blue = 2131231674;
    public static int vector_client_8_silver = 2131231675;
    public static int vector_clock = 2131231676;
    public static int vector_country_gray = 2131231677;
    public static int vector_create_green = 2131231678;
    public static int vector_dropdown_arrow = 2131231679;
    public static int vector_expand_map = 2131231680;
    public static int vector_feature_help = 2131231681;
    /**
     * Each vector_feature name with _new is one above its plain partner, as 2131231681 and
     * 2131231682 for help, while vector_feature_tool_road has no _new partner.
     */
    public static int vector_feature_help_new = 2131231682;
    public static int vector_feature_meet = 2131231683;
    public static int vector_feature_meet_new = 2131231684;
    public static int vector_feature_tool_road = 2131231685;
    public static int vector_feature_wait = 2131231686;
    public static int vector_feature_wait_new = 2131231687;
    public static int vector_green_share = 2131231688;
    public static int vector_hotel = 2131231689;
    public static int vector_modify_order = 2131231690;
    public static int vector_notification_mobile = 2131231691;
    public static int vector_person_avatar = 2131231692;
    public static int vector_phone_green = 2131231693;
    public static int vector_profile_add = 2131231694;
    public static int vector_profile_arrow_green = 2131231695;
    public static int vector_send_green = 2131231696;
    public static int vector_smart_email = 2131231697;
    public static int vector_support_message = 2131231698;
    /**
     * Highest assigned value, 2131231699, so a field added after it with a value at or below that
     * number would end the strict rise of the declared values.
     */
    public static int whatsapp = 2131231699;
}
