/*
 * Gives each layout name an int id through public static fields that any code may reassign, since
 * none is final, and with no methods an id is obtained by reading a field. In declaration order
 * the assigned values strictly increase from 2131558428 to 2131558691, with gaps, so no two fields
 * share one. The range lies above every drawable and font id and below every menu, string and raw
 * id in the neighbouring classes.
 */
package app.resources;

public abstract class LayoutIds {
    /**
     * activity_chat and activity_chat_handler are consecutive, then 2131558430 and 2131558432 go
     * unassigned between the activity_ fields.
     */
    public static int activity_chat = 2131558428;
    public static int activity_chat_handler = 2131558429;
    public static int activity_edna_notification = 2131558431;
    public static int activity_fragment = 2131558433;
    public static int activity_login = 2131558434;
    public static int activity_main_new = 2131558435;
    public static int activity_my_conversation = 2131558436;
    public static int activity_no_package_found = 2131558437;
    public static int activity_photo_view = 2131558439;
    /**
     * alert_cancel, alert_profile and alert_smart are consecutive at 2131558440 to 2131558442,
     * followed by a jump of four to book_bottom_sheet.
     */
    public static int alert_cancel = 2131558440;
    public static int alert_profile = 2131558441;
    public static int alert_smart = 2131558442;
    public static int book_bottom_sheet = 2131558446;
    public static int book_login_layout = 2131558447;
    public static int bottom_account_dialog = 2131558448;
    public static int bottom_book_passenger_dialog = 2131558449;
    public static int car_view_holder = 2131558450;
    /**
     * detail_buttons_layout at 2131558467 is 17 above car_view_holder, the first wide step in this
     * list.
     */
    public static int detail_buttons_layout = 2131558467;
    public static int dialog_selderex_anons = 2131558468;
    public static int dialog_book_find_address = 2131558469;
    public static int dialog_choose_photo_source = 2131558470;
    public static int dialog_contact_phone = 2131558471;
    public static int dialog_custom_layout = 2131558477;
    public static int dialog_permission_require = 2131558478;
    public static int dop_view_holder = 2131558479;
    /**
     * force_update_yes at 2131558491 starts a consecutive run of 41 fields that ends at
     * holder_error_item, 2131558531.
     */
    public static int force_update_yes = 2131558491;
    public static int fragment_additionally = 2131558492;
    public static int fragment_address_find_book = 2131558493;
    public static int fragment_selderex_card_info = 2131558494;
    public static int fragment_all_transfers = 2131558495;
    public static int fragment_book_login = 2131558496;
    public static int fragment_book_passenger = 2131558497;
    public static int fragment_bottom_navigatin = 2131558498;
    public static int fragment_change_profile = 2131558499;
    public static int fragment_connect_chat = 2131558500;
    public static int fragment_cost_center = 2131558501;
    public static int fragment_failure_selderex_pay = 2131558502;
    public static int fragment_failure_book = 2131558503;
    public static int fragment_find_book = 2131558504;
    public static int fragment_geography_statistic = 2131558505;
    public static int fragment_history_trips = 2131558506;
    public static int fragment_input_code = 2131558507;
    public static int fragment_input_phone = 2131558508;
    public static int fragment_loyalties = 2131558509;
    public static int fragment_meeting_point = 2131558510;
    public static int fragment_my_rides = 2131558511;
    public static int fragment_notification = 2131558512;
    /**
     * fragment_onboarding and fragment_onboarding_screen are adjacent ids, as are fragment_reels
     * and fragment_reels_screen further down, so in both pairs the _screen name is exactly one
     * higher.
     */
    public static int fragment_onboarding = 2131558513;
    public static int fragment_onboarding_screen = 2131558514;
    public static int fragment_ordel_list = 2131558515;
    public static int fragment_passenger = 2131558516;
    public static int fragment_payment = 2131558517;
    public static int fragment_payment_book = 2131558518;
    public static int fragment_pdf_view = 2131558519;
    public static int fragment_pre_book_find = 2131558520;
    public static int fragment_profile_and_settings = 2131558521;
    public static int fragment_reels = 2131558522;
    public static int fragment_reels_screen = 2131558523;
    public static int fragment_success_book = 2131558524;
    public static int fragment_support = 2131558525;
    public static int fragment_tab_notification = 2131558526;
    public static int fragment_tab_transfer = 2131558527;
    public static int fragment_transfer_details = 2131558528;
    public static int fragment_transfer_details_review = 2131558529;
    public static int fragment_view_book = 2131558530;
    public static int holder_error_item = 2131558531;
    public static int initial_load_trips = 2131558534;
    /**
     * item_account at 2131558535 begins the longest consecutive run here, 64 item_ fields up to
     * item_voucher at 2131558598.
     */
    public static int item_account = 2131558535;
    public static int item_selderex_widget = 2131558536;
    public static int item_all_count_selderex_bonus = 2131558537;
    public static int item_baby_seat = 2131558538;
    public static int item_banners_ads = 2131558539;
    public static int item_button_order = 2131558540;
    public static int item_change_card_info = 2131558541;
    public static int item_cities_statistic = 2131558542;
    public static int item_city = 2131558543;
    public static int item_complete_trip = 2131558544;
    public static int item_compose = 2131558545;
    public static int item_compose_view = 2131558546;
    public static int item_cost_center = 2131558547;
    /**
     * item_current_trip, item_current_trip_cars and item_current_trip_cars_empty take three
     * consecutive ids, 2131558548 to 2131558550, so each suffixed variant is its own layout id.
     */
    public static int item_current_trip = 2131558548;
    public static int item_current_trip_cars = 2131558549;
    public static int item_current_trip_cars_empty = 2131558550;
    public static int item_driver_rating = 2131558551;
    /**
     * The four item_empty_ fields sit in a row at 2131558552 to 2131558555.
     */
    public static int item_empty_selderex_bonus = 2131558552;
    public static int item_empty_current = 2131558553;
    public static int item_empty_history = 2131558554;
    public static int item_empty_order = 2131558555;
    public static int item_enable_internet = 2131558556;
    public static int item_error_on_server = 2131558557;
    public static int item_fast_ride = 2131558558;
    public static int item_feature_app = 2131558559;
    public static int item_feedback_all = 2131558560;
    public static int item_feedback_edit_question = 2131558561;
    public static int item_feedback_photo = 2131558562;
    public static int item_feedback_question_bordered = 2131558563;
    public static int item_find_address_edit_text = 2131558564;
    public static int item_footer_archive_item = 2131558565;
    public static int item_geography_statistic = 2131558566;
    public static int item_greeting_table = 2131558567;
    public static int item_header_tranfer_list = 2131558568;
    public static int item_hint_addres = 2131558569;
    public static int item_hitory_trip_filter = 2131558570;
    public static int item_list_address = 2131558571;
    public static int item_list_address_review = 2131558572;
    public static int item_list_address_review_start = 2131558573;
    /**
     * item_loading, item_progress, item_progress_bar, view_loading and initial_load_trips are five
     * distinct ids: 2131558574, 2131558584, 2131558585, 2131558688 and 2131558534.
     */
    public static int item_loading = 2131558574;
    public static int item_map_info_window = 2131558575;
    public static int item_my_booking = 2131558576;
    public static int item_not_yourself_passenger = 2131558577;
    public static int item_notification_date = 2131558578;
    public static int item_offers_notification = 2131558579;
    public static int item_option = 2131558580;
    public static int item_option_description = 2131558581;
    public static int item_passenger = 2131558582;
    public static int item_passenger_16 = 2131558583;
    public static int item_progress = 2131558584;
    public static int item_progress_bar = 2131558585;
    public static int item_reels_photo = 2131558586;
    public static int item_ride_fields = 2131558587;
    public static int item_rides_notification = 2131558588;
    /**
     * item_select_passenger, item_self_invalid_passenger and item_self_valid_passenger are
     * consecutive, 2131558589 to 2131558591, and differ from item_passenger at 2131558582 and
     * item_passenger_16 at 2131558583.
     */
    public static int item_select_passenger = 2131558589;
    public static int item_self_invalid_passenger = 2131558590;
    public static int item_self_valid_passenger = 2131558591;
    public static int item_show_assessment = 2131558592;
    public static int item_statistic_selderex_bonus = 2131558593;
    public static int item_stories_round = 2131558594;
    public static int item_title = 2131558595;
    public static int item_toll_road = 2131558596;
    public static int item_upcoming_trip = 2131558597;
    public static int item_voucher = 2131558598;
    /**
     * The ten message_ layouts run consecutively from 2131558623: client, then message_date, then
     * driver, then my, each sender with both, only_photo and only_text in that order. Because
     * message_date sits between the client and driver triples, a base-plus-offset pick goes
     * astray: 2131558623 + 3 is message_date at 2131558626, while message_driver_both is
     * 2131558627.
     */
    public static int message_client_both = 2131558623;
    public static int message_client_only_photo = 2131558624;
    public static int message_client_only_text = 2131558625;
    public static int message_date = 2131558626;
    public static int message_driver_both = 2131558627;
    public static int message_driver_only_photo = 2131558628;
    public static int message_driver_only_text = 2131558629;
    public static int message_my_both = 2131558630;
    public static int message_my_only_photo = 2131558631;
    public static int message_my_only_text = 2131558632;
    /**
     * no_internet_connection at 2131558665 is 33 above message_my_only_text, and
     * no_internet_connection_book follows at one more.
     */
    public static int no_internet_connection = 2131558665;
    public static int no_internet_connection_book = 2131558666;
    public static int profile_view_holder = 2131558680;
    public static int simple_dropdown = 2131558684;
    public static int toolbar_back_icon = 2131558686;
    public static int toolbar_iway_account = 2131558687;
    public static int view_loading = 2131558688;
    public static int view_new_address = 2131558689;
    public static int view_snackbar_details = 2131558690;
    /**
     * Highest layout value, 2131558691, and the last six fields from toolbar_back_icon to here are
     * consecutive.
     */
    public static int voucher_bottom_sheet = 2131558691;
}
