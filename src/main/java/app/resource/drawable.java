/*
 * Holds a flat table of named integer identifiers that other code reads by name instead of writing
 * the literal numbers. The class has no methods and no instance state. Every member is a public
 * static final int set from a literal, so each is a compile-time constant that javac copies into
 * every class that reads it. Changing a value here therefore reaches already-compiled readers only
 * after they are rebuilt. Names appear in ascending character order, values rise strictly with
 * them, and no two members share a value, so the mapping between names and numbers is one-to-one
 * in both directions.
 */
package app.resource;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing. Members are read through the class
 * name exactly as it is spelled, for example drawable.abc_vector_test. Because every member is a
 * constant expression, any of them may also serve as a case label in a switch on an int.
 */
public final class drawable {
    /**
     * This is the lowest value in the class and opens the longest unbroken run. From here down to
     * abc_vector_test, each member is exactly one above the one before: 84 constants, since
     * 2131165185 + 83 = 2131165268.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165185;
    public static final int abc_action_bar_item_background_material = 2131165186;
    public static final int abc_btn_borderless_material = 2131165187;
    public static final int abc_btn_check_material = 2131165188;
    /**
     * Digits at the end of a name have no link to the number it holds. The _000 and _015 members
     * take the adjacent values 2131165189 and 2131165190 only because they sit next to each other
     * in name order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public static final int abc_btn_colored_material = 2131165191;
    public static final int abc_btn_default_mtrl_shape = 2131165192;
    public static final int abc_btn_radio_material = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165195;
    /**
     * The same holds for these two members: _00001 and _00012 get 2131165196 and 2131165197, one
     * apart, although the name suffixes differ by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165196;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165197;
    public static final int abc_cab_background_internal_bg = 2131165198;
    public static final int abc_cab_background_top_material = 2131165199;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165200;
    public static final int abc_control_background_material = 2131165201;
    public static final int abc_dialog_material_background = 2131165202;
    public static final int abc_edit_text_material = 2131165203;
    public static final int abc_ic_ab_back_material = 2131165204;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165205;
    public static final int abc_ic_clear_material = 2131165206;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165207;
    public static final int abc_ic_go_search_api_material = 2131165208;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165209;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165210;
    public static final int abc_ic_menu_overflow_material = 2131165211;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165212;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165213;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165214;
    public static final int abc_ic_search_api_material = 2131165215;
    public static final int abc_ic_star_black_16dp = 2131165216;
    public static final int abc_ic_star_black_36dp = 2131165217;
    public static final int abc_ic_star_black_48dp = 2131165218;
    public static final int abc_ic_star_half_black_16dp = 2131165219;
    public static final int abc_ic_star_half_black_36dp = 2131165220;
    public static final int abc_ic_star_half_black_48dp = 2131165221;
    public static final int abc_ic_voice_search_api_material = 2131165222;
    public static final int abc_item_background_holo_dark = 2131165223;
    public static final int abc_item_background_holo_light = 2131165224;
    public static final int abc_list_divider_material = 2131165225;
    public static final int abc_list_divider_mtrl_alpha = 2131165226;
    public static final int abc_list_focused_holo = 2131165227;
    public static final int abc_list_longpressed_holo = 2131165228;
    public static final int abc_list_pressed_holo_dark = 2131165229;
    public static final int abc_list_pressed_holo_light = 2131165230;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165231;
    public static final int abc_list_selector_background_transition_holo_light = 2131165232;
    public static final int abc_list_selector_disabled_holo_dark = 2131165233;
    public static final int abc_list_selector_disabled_holo_light = 2131165234;
    public static final int abc_list_selector_holo_dark = 2131165235;
    public static final int abc_list_selector_holo_light = 2131165236;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165237;
    public static final int abc_popup_background_mtrl_mult = 2131165238;
    public static final int abc_ratingbar_indicator_material = 2131165239;
    public static final int abc_ratingbar_material = 2131165240;
    public static final int abc_ratingbar_small_material = 2131165241;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165242;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165244;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165245;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165246;
    public static final int abc_seekbar_thumb_material = 2131165247;
    public static final int abc_seekbar_tick_mark_material = 2131165248;
    public static final int abc_seekbar_track_material = 2131165249;
    public static final int abc_spinner_mtrl_am_alpha = 2131165250;
    public static final int abc_spinner_textfield_background_material = 2131165251;
    public static final int abc_switch_thumb_material = 2131165252;
    public static final int abc_switch_track_mtrl_alpha = 2131165253;
    public static final int abc_tab_indicator_material = 2131165254;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165255;
    public static final int abc_text_cursor_material = 2131165256;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165257;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165258;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165259;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165260;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165261;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165262;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    /**
     * This member closes the consecutive run. The next member jumps to 2131165276, so no member
     * holds any value from 2131165269 through 2131165275, and an int in that range matches no name
     * here.
     */
    public static final int abc_vector_test = 2131165268;
    public static final int bckg_welcome_gradient = 2131165276;
    /**
     * The two hint members sit one apart, at 2131165286 and 2131165287, although their names end
     * in 1 and 3. Nothing in this class is named with a 2.
     */
    public static final int btn_hint1 = 2131165286;
    public static final int btn_hint3 = 2131165287;
    public static final int button_blue_long = 2131165292;
    /**
     * This member opens a second unbroken run of 28 members that share one name prefix, from
     * 2131165311 to 2131165338 (311 + 27 = 338). The run continues without a break into the
     * common_ members that follow. The gap just before it is larger: button_blue_long holds
     * 2131165292, so no member holds 2131165293 through 2131165310.
     */
    public static final int com_facebook_auth_dialog_background = 2131165311;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165312;
    public static final int com_facebook_auth_dialog_header_background = 2131165313;
    public static final int com_facebook_button_background = 2131165314;
    public static final int com_facebook_button_icon = 2131165315;
    public static final int com_facebook_button_icon_blue = 2131165316;
    public static final int com_facebook_button_icon_white = 2131165317;
    public static final int com_facebook_button_like_background = 2131165318;
    public static final int com_facebook_button_like_icon_selected = 2131165319;
    public static final int com_facebook_button_login_background = 2131165320;
    public static final int com_facebook_button_login_logo = 2131165321;
    public static final int com_facebook_button_login_silver_background = 2131165322;
    public static final int com_facebook_button_send_background = 2131165323;
    public static final int com_facebook_button_send_icon_blue = 2131165324;
    public static final int com_facebook_button_send_icon_white = 2131165325;
    public static final int com_facebook_close = 2131165326;
    public static final int com_facebook_favicon_blue = 2131165327;
    public static final int com_facebook_profile_picture_blank_portrait = 2131165328;
    public static final int com_facebook_profile_picture_blank_square = 2131165329;
    public static final int com_facebook_send_button_icon = 2131165330;
    public static final int com_facebook_tooltip_black_background = 2131165331;
    public static final int com_facebook_tooltip_black_bottomnub = 2131165332;
    public static final int com_facebook_tooltip_black_topnub = 2131165333;
    public static final int com_facebook_tooltip_black_xout = 2131165334;
    public static final int com_facebook_tooltip_blue_background = 2131165335;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131165336;
    public static final int com_facebook_tooltip_blue_topnub = 2131165337;
    public static final int com_facebook_tooltip_blue_xout = 2131165338;
    /**
     * This member takes 2131165339, one past the last tooltip member above, so both prefix groups
     * together form one unbroken block of 47 values, ending at 2131165357.
     */
    public static final int common_full_open_on_phone = 2131165339;
    /**
     * The icon members here and the text members below follow the same nine-step sequence: dark,
     * dark_focused, dark_normal, dark_normal_background, disabled, light, light_focused,
     * light_normal and light_normal_background. Each text member is therefore its icon counterpart
     * plus 9. For example, icon_dark is 2131165340 and text_dark is 2131165349.
     */
    public static final int common_google_signin_btn_icon_dark = 2131165340;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165341;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165342;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165343;
    public static final int common_google_signin_btn_icon_disabled = 2131165344;
    public static final int common_google_signin_btn_icon_light = 2131165345;
    public static final int common_google_signin_btn_icon_light_focused = 2131165346;
    public static final int common_google_signin_btn_icon_light_normal = 2131165347;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165348;
    public static final int common_google_signin_btn_text_dark = 2131165349;
    public static final int common_google_signin_btn_text_dark_focused = 2131165350;
    public static final int common_google_signin_btn_text_dark_normal = 2131165351;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165352;
    public static final int common_google_signin_btn_text_disabled = 2131165353;
    public static final int common_google_signin_btn_text_light = 2131165354;
    public static final int common_google_signin_btn_text_light_focused = 2131165355;
    public static final int common_google_signin_btn_text_light_normal = 2131165356;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165357;
    /**
     * The value jumps from 2131165357 to 2131165362 here, and again to 2131165369 on the next
     * line. Members with unrelated names are not packed together.
     */
    public static final int cup_border = 2131165362;
    public static final int download = 2131165369;
    /**
     * The twelve flag members are consecutive, from 2131165380 to 2131165391 (380 + 11 = 391), in
     * the same order as their two-letter suffixes.
     */
    public static final int flag_de = 2131165380;
    public static final int flag_dk = 2131165381;
    public static final int flag_en = 2131165382;
    public static final int flag_es = 2131165383;
    public static final int flag_fr = 2131165384;
    public static final int flag_it = 2131165385;
    public static final int flag_nd = 2131165386;
    public static final int flag_no = 2131165387;
    public static final int flag_pl = 2131165388;
    public static final int flag_pt = 2131165389;
    public static final int flag_ru = 2131165390;
    public static final int flag_se = 2131165391;
    /**
     * These two members are adjacent, at 2131165396 and 2131165397. The next pair starts at
     * 2131165401.
     */
    public static final int frame1 = 2131165396;
    public static final int frame_widget = 2131165397;
    public static final int googleg_disabled_color_18 = 2131165401;
    public static final int googleg_standard_color_18 = 2131165402;
    /**
     * The four icon_ members are consecutive, from 2131165409 to 2131165412. Their suffixes gts
     * and wts also appear among the logo_ members below, but the two groups hold unrelated values.
     */
    public static final int icon_gts = 2131165409;
    public static final int icon_movie = 2131165410;
    public static final int icon_pop = 2131165411;
    public static final int icon_wts = 2131165412;
    public static final int label_new_red = 2131165417;
    /**
     * The eleven logo_ members run consecutively from 2131165430 to 2131165440. Names beginning
     * with a digit after the underscore sort before letters, which is why the 4p1 members come
     * first.
     */
    public static final int logo_4p1b = 2131165430;
    public static final int logo_4p1c = 2131165431;
    public static final int logo_4p1city = 2131165432;
    public static final int logo_4p1w = 2131165433;
    public static final int logo_gts = 2131165434;
    public static final int logo_mmquiz = 2131165435;
    public static final int logo_pwr = 2131165436;
    public static final int logo_wib = 2131165437;
    public static final int logo_wtp = 2131165438;
    public static final int logo_wts = 2131165439;
    public static final int logo_wtw = 2131165440;
    /**
     * Nine messenger_ members follow, consecutive from 2131165442 to 2131165450. No member holds
     * 2131165441, just before this block.
     */
    public static final int messenger_bubble_large_blue = 2131165442;
    public static final int messenger_bubble_large_white = 2131165443;
    public static final int messenger_bubble_small_blue = 2131165444;
    public static final int messenger_bubble_small_white = 2131165445;
    public static final int messenger_button_blue_bg_round = 2131165446;
    public static final int messenger_button_blue_bg_selector = 2131165447;
    public static final int messenger_button_send_round_shadow = 2131165448;
    public static final int messenger_button_white_bg_round = 2131165449;
    public static final int messenger_button_white_bg_selector = 2131165450;
    /**
     * The notification members are consecutive from 2131165459 to 2131165466, then skip two
     * values: notification_template_icon_bg starts again at 2131165469. No member here holds
     * 2131165467 or 2131165468.
     */
    public static final int notification_action_background = 2131165459;
    public static final int notification_bg = 2131165460;
    public static final int notification_bg_low = 2131165461;
    public static final int notification_bg_low_normal = 2131165462;
    public static final int notification_bg_low_pressed = 2131165463;
    public static final int notification_bg_normal = 2131165464;
    public static final int notification_bg_normal_pressed = 2131165465;
    public static final int notification_icon_background = 2131165466;
    public static final int notification_template_icon_bg = 2131165469;
    public static final int notification_template_icon_low_bg = 2131165470;
    public static final int notification_tile_bg = 2131165471;
    /**
     * notify_ sorts after notification_ because y follows i, so this member takes the next value,
     * 2131165472, after notification_tile_bg.
     */
    public static final int notify_panel_notification_icon_bg = 2131165472;
    /**
     * The name is used as it stands. Its value, 2131165484, follows a gap of eleven values after
     * 2131165472.
     */
    public static final int pusty = 2131165484;
    public static final int rate_button = 2131165487;
    public static final int rate_cancel_button = 2131165488;
    public static final int skip = 2131165499;
    /**
     * star_full sorts before start_bottom_right because an underscore has a lower character code
     * than t, and the values keep that order: 2131165509, then 2131165510.
     */
    public static final int star_full = 2131165509;
    public static final int start_bottom_right = 2131165510;
    public static final int theme_rounded_corners = 2131165518;
    public static final int todays_offer_bg = 2131165521;
    public static final int todays_offer_cross_icon = 2131165522;
    public static final int tooltip_frame_dark = 2131165523;
    /**
     * This is the last and highest member. Every value in the class lies between 2131165185 and
     * 2131165524, well below Integer.MAX_VALUE (2147483647), so each fits in a positive int with
     * no overflow or sign change.
     */
    public static final int tooltip_frame_light = 2131165524;
}
