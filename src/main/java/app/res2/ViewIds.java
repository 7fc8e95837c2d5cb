/*
 * Holds integer identifiers for view and tag names as mutable public static int fields. Values
 * increase in the same order as the names sort as text, with gaps between some neighbours.
 */
package app.res2;

/**
 * Abstract, so it cannot be instantiated directly; no field is final, so each can be reassigned at
 * runtime and every reader sees the change.
 */
public abstract class ViewIds {
   public static int accessibility_action_clickable_span = 2131361811;
   /**
    * The 32 custom action values follow the text order of their names, not numeric order: _0 is
    * 2131361812, _1 is 2131361813, _10 is 2131361814 and _2 is 2131361824. So the value for action
    * n cannot be computed as 2131361812 + n, and each must be read from its own field.
    */
   public static int accessibility_custom_action_0 = 2131361812;
   public static int accessibility_custom_action_1 = 2131361813;
   public static int accessibility_custom_action_10 = 2131361814;
   public static int accessibility_custom_action_11 = 2131361815;
   public static int accessibility_custom_action_12 = 2131361816;
   public static int accessibility_custom_action_13 = 2131361817;
   public static int accessibility_custom_action_14 = 2131361818;
   public static int accessibility_custom_action_15 = 2131361819;
   public static int accessibility_custom_action_16 = 2131361820;
   public static int accessibility_custom_action_17 = 2131361821;
   public static int accessibility_custom_action_18 = 2131361822;
   public static int accessibility_custom_action_19 = 2131361823;
   public static int accessibility_custom_action_2 = 2131361824;
   public static int accessibility_custom_action_20 = 2131361825;
   public static int accessibility_custom_action_21 = 2131361826;
   public static int accessibility_custom_action_22 = 2131361827;
   public static int accessibility_custom_action_23 = 2131361828;
   public static int accessibility_custom_action_24 = 2131361829;
   public static int accessibility_custom_action_25 = 2131361830;
   public static int accessibility_custom_action_26 = 2131361831;
   public static int accessibility_custom_action_27 = 2131361832;
   public static int accessibility_custom_action_28 = 2131361833;
   public static int accessibility_custom_action_29 = 2131361834;
   public static int accessibility_custom_action_3 = 2131361835;
   public static int accessibility_custom_action_30 = 2131361836;
   public static int accessibility_custom_action_31 = 2131361837;
   public static int accessibility_custom_action_4 = 2131361838;
   public static int accessibility_custom_action_5 = 2131361839;
   public static int accessibility_custom_action_6 = 2131361840;
   public static int accessibility_custom_action_7 = 2131361841;
   public static int accessibility_custom_action_8 = 2131361842;
   public static int accessibility_custom_action_9 = 2131361843;
   /**
    * The action_ values have gaps: action_container is 2131361857, but action_divider is
    * 2131361859 and action_text is 2131361866, so these do not form a contiguous range.
    */
   public static int action_container = 2131361857;
   public static int action_divider = 2131361859;
   public static int action_image = 2131361860;
   public static int action_text = 2131361866;
   public static int actions = 2131361867;
   public static int async = 2131361940;
   public static int blocking = 2131361976;
   public static int chronometer = 2131362074;
   public static int dialog_button = 2131362170;
   public static int edit_text_id = 2131362213;
   public static int forever = 2131362352;
   public static int hide_ime_id = 2131362408;
   public static int icon = 2131362449;
   public static int icon_group = 2131362456;
   public static int info = 2131362474;
   public static int italic = 2131362486;
   /**
    * line1 and line3 hold adjacent values, 2131362506 and 2131362507, because no line2 field sits
    * between them.
    */
   public static int line1 = 2131362506;
   public static int line3 = 2131362507;
   public static int normal = 2131362641;
   public static int notification_background = 2131362654;
   public static int notification_main_column = 2131362655;
   public static int notification_main_column_container = 2131362656;
   public static int right_icon = 2131362839;
   public static int right_side = 2131362840;
   /**
    * The fifteen tag_ fields form one consecutive block from 2131362969 to 2131362983 in name
    * order, so these two bounds enclose exactly this group and no other field.
    */
   public static int tag_accessibility_actions = 2131362969;
   public static int tag_accessibility_clickable_spans = 2131362970;
   public static int tag_accessibility_heading = 2131362971;
   public static int tag_accessibility_pane_title = 2131362972;
   public static int tag_compat_insets_dispatch = 2131362973;
   public static int tag_on_apply_window_listener = 2131362974;
   public static int tag_on_receive_content_listener = 2131362975;
   public static int tag_on_receive_content_mime_types = 2131362976;
   public static int tag_screen_reader_focusable = 2131362977;
   public static int tag_state_description = 2131362978;
   public static int tag_system_bar_state_monitor = 2131362979;
   public static int tag_transition_group = 2131362980;
   public static int tag_unhandled_key_event_manager = 2131362981;
   public static int tag_unhandled_key_listeners = 2131362982;
   public static int tag_window_insets_animation_callback = 2131362983;
   /**
    * text and text2 are also adjacent, 2131362989 and 2131362990, while time and title follow
    * after gaps.
    */
   public static int text = 2131362989;
   public static int text2 = 2131362990;
   public static int time = 2131363030;
   public static int title = 2131363035;
}
