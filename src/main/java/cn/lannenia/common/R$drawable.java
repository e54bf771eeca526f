/*
 * Holds int constants that name drawable resources, one per field, each a fixed 32-bit resource id
 * in the Android package-type-entry layout. Nothing here reads or writes them; other code refers
 * to them by name. Because each field is a static final int set from a literal, javac copies the
 * value into every class that uses it, so changing a number here has no effect on those callers
 * until they are recompiled. The fields share no state and need no call order.
 */
package cn.lannenia.common;

/**
 * Declared final and holding only static constants, so callers use the field names directly and
 * never need an instance; no instance field exists to carry state.
 */
public final class R$drawable {
    /**
     * Ids follow the Android 0xPPTTEEEE layout: package, type, then entry. Here 2131231153 is
     * 0x7F0801B1, so the package byte is 0x7F, the type byte is 0x08 and the entry is 0x01B1
     * (433). Every id in this class falls between 2131231026 and 2131232360 and shares the 0x7F08
     * prefix, so all of them use one type byte.
     */
    public static final int blank = 2131231153;
    /**
     * Subtracting the shared base 0x7F080000 (2131230720) from any id here gives its entry index:
     * 2131231156 - 2131230720 = 436. That is one past blank's 433 plus the two brvah entries at
     * 434 and 435, which are declared further down.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231156;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231157;
    public static final int btn_checkbox_unchecked_mtrl = 2131231158;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231159;
    /**
     * The radio drawables continue the run at entries 440 through 443, so the eight btn_ fields
     * occupy 436 to 443 with no gap.
     */
    public static final int btn_radio_off_mtrl = 2131231160;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231161;
    public static final int btn_radio_on_mtrl = 2131231162;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231163;
    /**
     * The run jumps from entry 443 to 453 here, and the only id in this class between them is
     * default_img_no_message at 449. Ids are therefore not contiguous, and code must not assume
     * that id + 1 names another drawable from this list.
     */
    public static final int design_bottom_navigation_item_background = 2131231173;
    public static final int design_fab_background = 2131231174;
    public static final int design_ic_visibility = 2131231175;
    public static final int design_ic_visibility_off = 2131231176;
    public static final int design_password_eye = 2131231177;
    public static final int design_snackbar_background = 2131231178;
    /**
     * The ic_ entries run without gaps from 2131231192 (entry 472) to 2131231211 (entry 491),
     * twenty ids in declaration order.
     */
    public static final int ic_arrow_drop_down_white_24dp = 2131231192;
    public static final int ic_calendar_black_24dp = 2131231193;
    public static final int ic_check_white_18dp = 2131231194;
    public static final int ic_clear_black_24dp = 2131231195;
    public static final int ic_edit_black_24dp = 2131231196;
    public static final int ic_empty_dracula = 2131231197;
    public static final int ic_empty_zhihu = 2131231198;
    public static final int ic_gif = 2131231199;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231200;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231201;
    public static final int ic_menu_arrow_down_black_24dp = 2131231202;
    public static final int ic_menu_arrow_up_black_24dp = 2131231203;
    public static final int ic_mtrl_checked_circle = 2131231204;
    public static final int ic_mtrl_chip_checked_black = 2131231205;
    public static final int ic_mtrl_chip_checked_circle = 2131231206;
    public static final int ic_mtrl_chip_close_circle = 2131231207;
    public static final int ic_photo_camera_white_24dp = 2131231208;
    public static final int ic_play_circle_outline_white_48dp = 2131231209;
    public static final int ic_preview_radio_off = 2131231210;
    public static final int ic_preview_radio_on = 2131231211;
    /**
     * The mtrl_ ids start at entry 1208 (2131231928 - 2131230720). These fields are declared right
     * after the ic_ block, yet their numbers sit hundreds of entries later, so declaration order
     * says nothing about numeric order.
     */
    public static final int mtrl_dialog_background = 2131231928;
    public static final int mtrl_dropdown_arrow = 2131231929;
    public static final int mtrl_ic_arrow_drop_down = 2131231930;
    public static final int mtrl_ic_arrow_drop_up = 2131231931;
    public static final int mtrl_ic_cancel = 2131231932;
    public static final int mtrl_ic_error = 2131231933;
    public static final int mtrl_popupmenu_background = 2131231934;
    public static final int mtrl_popupmenu_background_dark = 2131231935;
    public static final int mtrl_tabs_default_indicator = 2131231936;
    public static final int navigation_empty_icon = 2131231937;
    /**
     * test_custom_background and the two tooltip frames take entries 1598, 1599 and 1600.
     */
    public static final int test_custom_background = 2131232318;
    public static final int tooltip_frame_dark = 2131232319;
    public static final int tooltip_frame_light = 2131232320;
    /**
     * The wbcf_ ids run from entry 1625 to entry 1640, sixteen consecutive values ending at the
     * highest id in the class.
     */
    public static final int wbcf_button_bg = 2131232345;
    public static final int wbcf_checkbox_style = 2131232346;
    public static final int wbcf_custom_auth_btn_checked = 2131232347;
    public static final int wbcf_custom_auth_btn_unchecked = 2131232348;
    public static final int wbcf_custom_long_tip_bg = 2131232349;
    public static final int wbcf_custom_result_cancel_btn = 2131232350;
    public static final int wbcf_custom_result_yes_btn = 2131232351;
    public static final int wbcf_customer_long_tip_bg = 2131232352;
    public static final int wbcf_customer_long_tip_bg_white = 2131232353;
    public static final int wbcf_protocol_btn_checked = 2131232354;
    public static final int wbcf_protocol_btn_unchecked = 2131232355;
    public static final int wbcf_round_corner_bg = 2131232356;
    public static final int wbcf_round_corner_bg_cancel = 2131232357;
    public static final int wbcf_round_corner_bg_cancel_white = 2131232358;
    public static final int wbcf_round_corner_bg_press = 2131232359;
    public static final int wbcf_round_corner_dialog_bg = 2131232360;
    /**
     * shadow_left (entry 1288) is declared after the highest id and before the lowest, so the
     * fields are not sorted by value. Anything that needs them in id order has to sort them
     * itself.
     */
    public static final int shadow_left = 2131232008;
    /**
     * This is the lowest id in the class: 2131231026 - 2131230720 = 306 (0x132). The abc_ block
     * then climbs by one per field up to abc_vector_test at 391, giving 86 ids with no gap.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231026;
    public static final int abc_action_bar_item_background_material = 2131231027;
    public static final int abc_btn_borderless_material = 2131231028;
    public static final int abc_btn_check_material = 2131231029;
    public static final int abc_btn_check_material_anim = 2131231030;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231031;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231032;
    public static final int abc_btn_colored_material = 2131231033;
    public static final int abc_btn_default_mtrl_shape = 2131231034;
    public static final int abc_btn_radio_material = 2131231035;
    public static final int abc_btn_radio_material_anim = 2131231036;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231037;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231038;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231039;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231040;
    public static final int abc_cab_background_internal_bg = 2131231041;
    public static final int abc_cab_background_top_material = 2131231042;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231043;
    public static final int abc_control_background_material = 2131231044;
    public static final int abc_dialog_material_background = 2131231045;
    public static final int abc_edit_text_material = 2131231046;
    public static final int abc_ic_ab_back_material = 2131231047;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231048;
    public static final int abc_ic_clear_material = 2131231049;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231050;
    public static final int abc_ic_go_search_api_material = 2131231051;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231052;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231053;
    public static final int abc_ic_menu_overflow_material = 2131231054;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231055;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231056;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231057;
    public static final int abc_ic_search_api_material = 2131231058;
    public static final int abc_ic_star_black_16dp = 2131231059;
    public static final int abc_ic_star_black_36dp = 2131231060;
    public static final int abc_ic_star_black_48dp = 2131231061;
    public static final int abc_ic_star_half_black_16dp = 2131231062;
    public static final int abc_ic_star_half_black_36dp = 2131231063;
    public static final int abc_ic_star_half_black_48dp = 2131231064;
    public static final int abc_ic_voice_search_api_material = 2131231065;
    public static final int abc_item_background_holo_dark = 2131231066;
    public static final int abc_item_background_holo_light = 2131231067;
    public static final int abc_list_divider_material = 2131231068;
    public static final int abc_list_divider_mtrl_alpha = 2131231069;
    public static final int abc_list_focused_holo = 2131231070;
    public static final int abc_list_longpressed_holo = 2131231071;
    public static final int abc_list_pressed_holo_dark = 2131231072;
    public static final int abc_list_pressed_holo_light = 2131231073;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231074;
    public static final int abc_list_selector_background_transition_holo_light = 2131231075;
    public static final int abc_list_selector_disabled_holo_dark = 2131231076;
    public static final int abc_list_selector_disabled_holo_light = 2131231077;
    public static final int abc_list_selector_holo_dark = 2131231078;
    public static final int abc_list_selector_holo_light = 2131231079;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231080;
    public static final int abc_popup_background_mtrl_mult = 2131231081;
    public static final int abc_ratingbar_indicator_material = 2131231082;
    public static final int abc_ratingbar_material = 2131231083;
    public static final int abc_ratingbar_small_material = 2131231084;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231085;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231086;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231087;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231088;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231089;
    public static final int abc_seekbar_thumb_material = 2131231090;
    public static final int abc_seekbar_tick_mark_material = 2131231091;
    public static final int abc_seekbar_track_material = 2131231092;
    public static final int abc_spinner_mtrl_am_alpha = 2131231093;
    public static final int abc_spinner_textfield_background_material = 2131231094;
    public static final int abc_switch_thumb_material = 2131231095;
    public static final int abc_switch_track_mtrl_alpha = 2131231096;
    public static final int abc_tab_indicator_material = 2131231097;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231098;
    public static final int abc_text_cursor_material = 2131231099;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131231100;
    public static final int abc_text_select_handle_left_mtrl_light = 2131231101;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131231102;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131231103;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131231104;
    public static final int abc_text_select_handle_right_mtrl_light = 2131231105;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231106;
    public static final int abc_textfield_default_mtrl_alpha = 2131231107;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231108;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231109;
    public static final int abc_textfield_search_material = 2131231110;
    public static final int abc_vector_test = 2131231111;
    /**
     * audio_playing_anim (392) and the two avd_ fields (393, 394) carry on directly from the abc_
     * block's last entry, 391.
     */
    public static final int audio_playing_anim = 2131231112;
    public static final int avd_hide_password = 2131231113;
    public static final int avd_show_password = 2131231114;
    /**
     * The brvah_ pair fills entries 434 and 435, the space between blank and
     * btn_checkbox_checked_mtrl. Together those three groups form one unbroken run from 433 to
     * 443.
     */
    public static final int brvah_sample_footer_loading = 2131231154;
    public static final int brvah_sample_footer_loading_progress = 2131231155;
    /**
     * default_img_no_message is entry 449, the lone value between the btn_ run ending at 443 and
     * the design_ run starting at 453.
     */
    public static final int default_img_no_message = 2131231169;
    /**
     * icon_audio_fate_play is entry 509 and icon_audio_fate_stop is 512, so the two values differ
     * by three, not one.
     */
    public static final int icon_audio_fate_play = 2131231229;
    public static final int icon_audio_fate_stop = 2131231232;
    /**
     * icon_tag_boy (741) and icon_tag_girl (743) are two apart, while icon_tag_group_member_title
     * (744) directly follows girl.
     */
    public static final int icon_tag_boy = 2131231461;
    public static final int icon_tag_girl = 2131231463;
    public static final int icon_tag_group_member_title = 2131231464;
    /**
     * The notification ids span entries 1222 to 1233 in one unbroken run of twelve, ending at
     * notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231942;
    public static final int notification_bg = 2131231943;
    public static final int notification_bg_low = 2131231944;
    public static final int notification_bg_low_normal = 2131231945;
    public static final int notification_bg_low_pressed = 2131231946;
    public static final int notification_bg_normal = 2131231947;
    public static final int notification_bg_normal_pressed = 2131231948;
    public static final int notification_icon_background = 2131231949;
    public static final int notification_template_icon_bg = 2131231950;
    public static final int notification_template_icon_low_bg = 2131231951;
    public static final int notification_tile_bg = 2131231952;
    public static final int notify_panel_notification_icon_bg = 2131231953;
    /**
     * permission_shape_wait_background is entry 1238, five past notify_panel_notification_icon_bg
     * at 1233.
     */
    public static final int permission_shape_wait_background = 2131231958;
    /**
     * The three avatar fields hold entries 529, 528 and 530 in declaration order.
     * icon_avatar_default, declared second, has the smallest value, so the group is contiguous but
     * not declared in ascending order.
     */
    public static final int icon_avatar_default_square = 2131231249;
    public static final int icon_avatar_default = 2131231248;
    public static final int icon_avatar_dress = 2131231250;
}
