package com.brirolor.skin;

public final class R {

    private R() { }

    public static final class attr {
        private attr() {}

        public static final int theme_bg_page = 2130970546;
        public static final int theme_bg_page_secondary = 2130970547;
        public static final int theme_bg_tab = 2130970548;
        public static final int theme_bp_history_chart_bg = 2130970549;
        public static final int theme_code_generate_bg = 2130970550;
        public static final int theme_code_generate_divider_img = 2130970551;
        public static final int theme_code_generate_sync_btn_bg = 2130970552;
        public static final int theme_contact_search_icon = 2130970553;
        public static final int theme_contact_select_cb_color = 2130970554;
        public static final int theme_data_chart_text_color = 2130970555;
        public static final int theme_data_date_group_bg = 2130970556;
        public static final int theme_data_date_radio_bg = 2130970557;
        public static final int theme_data_date_radio_text_color = 2130970558;
        public static final int theme_data_page_bg = 2130970559;
        public static final int theme_data_statistics_bg = 2130970560;
        public static final int theme_editText_bg = 2130970561;
        public static final int theme_history_item_divider_color = 2130970562;
        public static final int theme_home_data_bg = 2130970563;
        public static final int theme_home_data_top_bg = 2130970564;
        public static final int theme_home_data_top_text_color = 2130970565;
        public static final int theme_home_edit_card_text_color = 2130970566;
        public static final int theme_home_sort_btn_bg = 2130970567;
        public static final int theme_home_step_icon = 2130970568;
        public static final int theme_home_today_data_bg = 2130970569;
        public static final int theme_home_today_data_card_bg = 2130970570;
        public static final int theme_home_today_step_textColor = 2130970571;
        public static final int theme_hr_history_chart_bg = 2130970572;
        public static final int theme_layout_bg_page = 2130970573;
        public static final int theme_main_bottom_navigator_bg = 2130970574;
        public static final int theme_main_bottom_navigator_data = 2130970575;
        public static final int theme_main_bottom_navigator_divider = 2130970576;
        public static final int theme_main_bottom_navigator_health = 2130970577;
        public static final int theme_main_bottom_navigator_my = 2130970578;
        public static final int theme_main_bottom_navigator_sport = 2130970579;
        public static final int theme_main_bottom_navigator_text_color = 2130970580;
        public static final int theme_main_text_color = 2130970581;
        public static final int theme_permission_detail_go_setting_text_color = 2130970582;
        public static final int theme_secondary_text_color = 2130970583;
        public static final int theme_sleep_history_chart_bg = 2130970584;
        public static final int theme_sport_mode_calorie_data_bg = 2130970585;
        public static final int theme_sport_mode_header_data_bg = 2130970586;
        public static final int theme_sport_mode_hr_data_bg = 2130970587;
        public static final int theme_sport_mode_step_data_bg = 2130970588;
        public static final int theme_sport_page_bg = 2130970589;
        public static final int theme_sport_record_item_bg = 2130970590;
        public static final int theme_sport_setting_always_on_icon = 2130970591;
        public static final int theme_sport_statistics_bg = 2130970592;
        public static final int theme_sport_statistics_date_text = 2130970593;
        public static final int theme_sport_summary_back_icon = 2130970594;
        public static final int theme_tab_next_icon = 2130970595;
        public static final int theme_temperature_history_chart_bg = 2130970596;
        public static final int theme_title_text_color = 2130970597;
        public static final int theme_user_info_height_widget_line_color = 2130970598;
        public static final int theme_workout_calorie_img = 2130970599;
        public static final int theme_workout_duration_img = 2130970600;
        public static final int theme_workout_history_chart_bg = 2130970601;
        public static final int theme_workout_item_bg = 2130970602;
    }

    public static final class color {
        private color() {}

        public static final int bg_page_main = 2131099687;
        public static final int color_bg_bp_history_chart = 2131099742;
        public static final int color_bg_home_data_top = 2131099743;
        public static final int color_bg_home_data_top_dark = 2131099744;
        public static final int color_bg_hr_history_chart = 2131099745;
        public static final int color_bg_page = 2131099746;
        public static final int color_bg_page_dark = 2131099747;
        public static final int color_bg_page_secondary = 2131099748;
        public static final int color_bg_page_secondary_dark = 2131099749;
        public static final int color_bg_sleep_history_chart = 2131099750;
        public static final int color_bg_tab = 2131099751;
        public static final int color_bg_tab_dark = 2131099752;
        public static final int color_bg_temperature_history_chart = 2131099753;
        public static final int color_black_5 = 2131099758;
        public static final int color_blue_5 = 2131099766;
        public static final int color_blue_6 = 2131099767;
        public static final int color_contact_search_bg_dark = 2131099770;
        public static final int color_data_bg_page = 2131099776;
        public static final int color_data_bg_page_dark = 2131099777;
        public static final int color_data_chart_text = 2131099778;
        public static final int color_data_chart_text_dark = 2131099779;
        public static final int color_divider_line = 2131099781;
        public static final int color_green_2 = 2131099802;
        public static final int color_history_item_divider = 2131099810;
        public static final int color_history_item_divider_dark = 2131099811;
        public static final int color_home_data_top_text_color = 2131099812;
        public static final int color_home_data_top_text_color_dark = 2131099813;
        public static final int color_home_edit_card = 2131099814;
        public static final int color_home_edit_card_dark = 2131099815;
        public static final int color_home_tab_bo_value_text = 2131099816;
        public static final int color_home_tab_bp_value_text = 2131099817;
        public static final int color_home_tab_cycling_value_text = 2131099818;
        public static final int color_home_tab_hr_value_text = 2131099819;
        public static final int color_home_tab_rope_skipping_value_text = 2131099820;
        public static final int color_home_tab_run_value_text = 2131099821;
        public static final int color_home_tab_situp_value_text = 2131099822;
        public static final int color_home_tab_sleep_value_text = 2131099823;
        public static final int color_home_tab_sport_value_text = 2131099824;
        public static final int color_home_tab_temperature_value_text = 2131099825;
        public static final int color_main_bottom_navigator_bg = 2131099826;
        public static final int color_main_bottom_navigator_bg_dark = 2131099827;
        public static final int color_main_bottom_navigator_divider = 2131099828;
        public static final int color_main_bottom_navigator_divider_dark = 2131099829;
        public static final int color_permission_detail_go_setting_text = 2131099830;
        public static final int color_permission_detail_go_setting_text_dark = 2131099831;
        public static final int color_select_contact_cb = 2131099858;
        public static final int color_text_main = 2131099861;
        public static final int color_text_main_dark = 2131099862;
        public static final int color_text_secondary = 2131099863;
        public static final int color_text_secondary_dark = 2131099864;
        public static final int color_text_title = 2131099865;
        public static final int color_text_title_dark = 2131099866;
        public static final int color_user_info_height_widget_line = 2131099867;
        public static final int home_today_step_textColor = 2131099996;
        public static final int home_today_step_textColor2 = 2131099997;
        public static final int home_today_step_textColor_light = 2131099998;
        public static final int home_today_step_textColor_light2 = 2131099999;
        public static final int selector_data_date_radio_text_color = 2131100799;
        public static final int selector_data_date_radio_text_color_dark = 2131100800;
        public static final int selector_main_navigator_text_color = 2131100801;
        public static final int selector_main_navigator_text_color_dark = 2131100802;
    }

    public static final class dimen {
        private dimen() {}

        public static final int margin_border = 2131166994;
    }

    public static final class drawable {
        private drawable() {}

        public static final int selector_data_date_radio_bg = 2131231195;
        public static final int selector_data_date_radio_bg_dark = 2131231196;
        public static final int selector_main_navigator_data = 2131231198;
        public static final int selector_main_navigator_data_dark = 2131231199;
        public static final int selector_main_navigator_health = 2131231200;
        public static final int selector_main_navigator_health_dark = 2131231201;
        public static final int selector_main_navigator_my = 2131231202;
        public static final int selector_main_navigator_my_dark = 2131231203;
        public static final int selector_main_navigator_sport = 2131231204;
        public static final int selector_main_navigator_sport_dark = 2131231205;
        public static final int selector_sport_statistics_radio_text = 2131231211;
        public static final int selector_sport_statistics_radio_text_dark = 2131231212;
        public static final int shape_bg_home_data_top = 2131231341;
        public static final int shape_bg_home_data_top_dark = 2131231342;
        public static final int shape_bg_home_sort_btn = 2131231343;
        public static final int shape_bg_home_sort_btn_dark = 2131231344;
        public static final int shape_bg_home_tab_bo = 2131231345;
        public static final int shape_bg_home_tab_bp = 2131231346;
        public static final int shape_bg_home_tab_cycling = 2131231347;
        public static final int shape_bg_home_tab_dark = 2131231348;
        public static final int shape_bg_home_tab_hr = 2131231349;
        public static final int shape_bg_home_tab_rope_skipping = 2131231350;
        public static final int shape_bg_home_tab_run = 2131231351;
        public static final int shape_bg_home_tab_situp = 2131231352;
        public static final int shape_bg_home_tab_sleep = 2131231353;
        public static final int shape_bg_home_tab_sport = 2131231354;
        public static final int shape_bg_home_tab_temperature = 2131231355;
        public static final int shape_bg_sport_record_item = 2131231359;
        public static final int shape_bg_sport_record_item_dark = 2131231360;
        public static final int shape_black_corner12 = 2131231362;
        public static final int shape_blue6_corner45 = 2131231370;
        public static final int shape_data_date_group_bg = 2131231378;
        public static final int shape_data_date_group_bg_dark = 2131231379;
        public static final int shape_data_statistics_bg = 2131231380;
        public static final int shape_data_statistics_bg_dark = 2131231381;
        public static final int shape_green2_corner45_light = 2131231406;
        public static final int shape_home_data_bg = 2131231414;
        public static final int shape_home_data_bg_dark = 2131231415;
        public static final int shape_home_today_data_bg = 2131231416;
        public static final int shape_home_today_data_bg_dark = 2131231417;
        public static final int shape_home_today_step_bg = 2131231418;
        public static final int shape_home_today_step_bg_light = 2131231419;
        public static final int shape_sport_mode_calorie_data_bg = 2131231451;
        public static final int shape_sport_mode_hr_data_bg = 2131231452;
        public static final int shape_sport_mode_step_data_bg = 2131231453;
        public static final int shape_white_corner12 = 2131231729;
        public static final int shape_white_corner45 = 2131231731;
        public static final int shape_white_corner45_with_stroke = 2131231732;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int bg_fragment_sport = 2131689488;
        public static final int bg_fragment_sport_dark = 2131689490;
        public static final int bg_sport_statistics_cycling = 2131689520;
        public static final int bg_sport_statistics_cycling_dark = 2131689521;
        public static final int bg_sport_statistics_indoor = 2131689522;
        public static final int bg_sport_statistics_indoor_dark = 2131689523;
        public static final int bg_sport_statistics_run = 2131689524;
        public static final int bg_sport_statistics_run_dark = 2131689525;
        public static final int bg_sport_statistics_walking = 2131689526;
        public static final int bg_sport_statistics_walking_dark = 2131689527;
        public static final int icon_back_black_arrow = 2131689675;
        public static final int icon_home_step = 2131689864;
        public static final int icon_home_step_dark = 2131689865;
        public static final int icon_main_navigator_data = 2131689915;
        public static final int icon_main_navigator_data_checked = 2131689916;
        public static final int icon_main_navigator_data_dark = 2131689917;
        public static final int icon_main_navigator_health = 2131689918;
        public static final int icon_main_navigator_health_checked = 2131689919;
        public static final int icon_main_navigator_health_dark = 2131689920;
        public static final int icon_main_navigator_my = 2131689921;
        public static final int icon_main_navigator_my_checked = 2131689922;
        public static final int icon_main_navigator_my_dark = 2131689923;
        public static final int icon_main_navigator_sport = 2131689924;
        public static final int icon_main_navigator_sport_checked = 2131689925;
        public static final int icon_main_navigator_sport_dark = 2131689926;
        public static final int icon_search = 2131689998;
        public static final int icon_search_dark = 2131689999;
        public static final int icon_sport_always_on = 2131690027;
        public static final int icon_sport_always_on_dark = 2131690028;
        public static final int icon_sport_data_calorie = 2131690032;
        public static final int icon_sport_data_calorie_drak = 2131690033;
        public static final int icon_sport_data_duration = 2131690034;
        public static final int icon_sport_data_duration_drak = 2131690035;
        public static final int icon_sport_summary_back = 2131690077;
        public static final int icon_sport_summary_back_dark = 2131690078;
        public static final int icon_sport_summary_cycling = 2131690079;
        public static final int icon_sport_summary_cycling_dark = 2131690080;
        public static final int icon_sport_summary_indoor = 2131690081;
        public static final int icon_sport_summary_indoor_dark = 2131690082;
        public static final int icon_sport_summary_run = 2131690083;
        public static final int icon_sport_summary_run_dark = 2131690084;
        public static final int icon_sport_summary_walking = 2131690085;
        public static final int icon_sport_summary_walking_dark = 2131690086;
        public static final int icon_tab_next = 2131690091;
        public static final int icon_tab_next_light = 2131690092;
        public static final int img_code_generate_divider = 2131690128;
        public static final int img_code_generate_divider_light = 2131690129;
    }

    public static final class style {
        private style() {}

        public static final int NoTitleTheme = 2131951968;
        public static final int QMUI_Dialog_MenuItem_Center = 2131952053;
        public static final int ThemeListDark = 2131952394;
        public static final int ThemeListLight = 2131952395;
    }
}
