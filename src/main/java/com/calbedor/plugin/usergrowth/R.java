package com.calbedor.plugin.usergrowth;

public final class R {
    public static final class attr {
        public static final int number_size = 1090584578;
        public static final int primary_number = 1090584576;
        public static final int sb_background = 1090584596;
        public static final int sb_border_width = 1090584584;
        public static final int sb_button_color = 1090584593;
        public static final int sb_button_uncheck_color = 1090584594;
        public static final int sb_checked = 1090584590;
        public static final int sb_checked_color = 1090584583;
        public static final int sb_checkline_color = 1090584585;
        public static final int sb_checkline_width = 1090584586;
        public static final int sb_effect_duration = 1090584592;
        public static final int sb_enable_effect = 1090584597;
        public static final int sb_shadow_color = 1090584581;
        public static final int sb_shadow_effect = 1090584591;
        public static final int sb_shadow_offset = 1090584580;
        public static final int sb_shadow_radius = 1090584579;
        public static final int sb_show_indicator = 1090584595;
        public static final int sb_uncheck_color = 1090584582;
        public static final int sb_uncheckcircle_color = 1090584587;
        public static final int sb_uncheckcircle_radius = 1090584589;
        public static final int sb_uncheckcircle_width = 1090584588;
        public static final int target_number = 1090584577;
    }

    public static final class color {
        public static final int bgcolor01 = 1090781184;
        public static final int bgcolor02 = 1090781185;
        public static final int bgcolor03 = 1090781186;
        public static final int bgcolor04 = 1090781187;
        public static final int bgcolor05 = 1090781188;
        public static final int bgcolor08 = 1090781189;
        public static final int bgcolor10 = 1090781190;
        public static final int bgcolor12 = 1090781191;
        public static final int bgcolor20 = 1090781192;
        public static final int bgcolor22 = 1090781193;
        public static final int bgcolor28 = 1090781194;
        public static final int bgcolor29 = 1090781195;
        public static final int bgcolor30 = 1090781196;
        public static final int bgcolor31 = 1090781197;
        public static final int bgcolor32 = 1090781198;
        public static final int bgcolor33 = 1090781199;
        public static final int bgcolor35 = 1090781200;
        public static final int bgcolor40 = 1090781201;
        public static final int bgcolor41 = 1090781202;
        public static final int bgcolor42 = 1090781203;
        public static final int color01 = 1090781204;
        public static final int color02 = 1090781205;
        public static final int color03 = 1090781206;
        public static final int color04 = 1090781207;
        public static final int color05 = 1090781208;
        public static final int color06 = 1090781209;
        public static final int color07 = 1090781210;
        public static final int color08 = 1090781211;
        public static final int color09 = 1090781212;
        public static final int color10 = 1090781213;
        public static final int color11 = 1090781214;
        public static final int color12 = 1090781215;
        public static final int color13 = 1090781216;
        public static final int color14 = 1090781217;
        public static final int color15 = 1090781218;
        public static final int color16 = 1090781219;
        public static final int color17 = 1090781220;
        public static final int color18 = 1090781221;
        public static final int color19 = 1090781222;
        public static final int colorAccent = 1090781223;
        public static final int colorPrimary = 1090781224;
        public static final int colorPrimaryDark = 1090781225;
        public static final int color_a1p = 1090781226;
        public static final int countColor = 1090781227;
        public static final int grgray = 1090781228;
        public static final int purple01 = 1090781229;
        public static final int textcolor001 = 1090781230;
        public static final int textcolor002 = 1090781231;
        public static final int textcolor004 = 1090781232;
        public static final int textcolor005 = 1090781233;
        public static final int textcolor006 = 1090781234;
        public static final int textcolor008 = 1090781235;
        public static final int textcolor009 = 1090781236;
        public static final int textcolor01 = 1090781237;
        public static final int textcolor010 = 1090781238;
        public static final int textcolor011 = 1090781239;
        public static final int textcolor02 = 1090781240;
        public static final int textcolor03 = 1090781241;
        public static final int textcolor04 = 1090781242;
        public static final int textcolor05 = 1090781243;
        public static final int textcolor06 = 1090781244;
        public static final int textcolor08 = 1090781245;
        public static final int textcolor09 = 1090781246;
        public static final int textcolor10 = 1090781247;
        public static final int textcolor11 = 1090781248;
        public static final int textcolor18 = 1090781249;
        public static final int textcolor21 = 1090781250;
        public static final int textcolor23 = 1090781251;
        public static final int textcolor33 = 1090781252;
        public static final int textcolor34 = 1090781253;
        public static final int textcolor35 = 1090781254;
        public static final int textcolor36 = 1090781255;
        public static final int textcolor37 = 1090781256;
    }

    public static final class dimen {
        public static final int t1 = 1090846720;
        public static final int t10 = 1090846721;
        public static final int t11 = 1090846722;
        public static final int t12 = 1090846723;
        public static final int t2 = 1090846724;
        public static final int t3 = 1090846725;
        public static final int t4 = 1090846726;
        public static final int t5 = 1090846727;
        public static final int t6 = 1090846728;
        public static final int t7 = 1090846729;
        public static final int t8 = 1090846730;
        public static final int t9 = 1090846731;
    }

    public static final class drawable {
        public static final int car_default_bg = 1090650112;
        public static final int car_default_icon = 1090650113;
        public static final int clipboard_btn_bg = 1090650114;
        public static final int clipboard_des_img_default = 1090650115;
        public static final int clipboard_des_img_none_default = 1090650116;
        public static final int clipboard_dialog_bg = 1090650117;
        public static final int collect_button_disable = 1090650118;
        public static final int collect_button_enable = 1090650119;
        public static final int help_btn_normal = 1090650120;
        public static final int help_btn_selected = 1090650121;
        public static final int help_img1 = 1090650122;
        public static final int help_img2 = 1090650123;
        public static final int help_img3 = 1090650124;
        public static final int help_item_selector = 1090650125;
        public static final int help_selected = 1090650126;
        public static final int ic_close = 1090650127;
        public static final int ic_close_big = 1090650128;
        public static final int ic_default = 1090650129;
        public static final int ic_dialog_for_guide = 1090650130;
        public static final int ic_launcher = 1090650131;
        public static final int ic_open_now = 1090650132;
        public static final int ic_toolbar_back = 1090650133;
        public static final int ic_toolbar_next = 1090650134;
        public static final int icon_mask = 1090650135;
        public static final int icon_right_gray = 1090650136;
        public static final int item_stroke_normal = 1090650137;
        public static final int item_stroke_selected = 1090650138;
        public static final int notification_bottom_bg = 1090650139;
        public static final int notification_top_bg = 1090650140;
        public static final int sales_inquiry_close = 1090650141;
        public static final int success_icon = 1090650142;
        public static final int switch_bg = 1090650143;
        public static final int switch_red = 1090650144;
        public static final int switch_yellow = 1090650145;
    }

    public static final class id {
        public static final int animation_container = 1091043365;
        public static final int back = 1091043403;
        public static final int btn_setting = 1091043377;
        public static final int car_desc = 1091043352;
        public static final int car_img = 1091043348;
        public static final int car_img1 = 1091043380;
        public static final int car_img2 = 1091043381;
        public static final int car_img3 = 1091043382;
        public static final int car_price = 1091043384;
        public static final int car_price_reduce = 1091043385;
        public static final int car_series_layout = 1091043351;
        public static final int car_series_name = 1091043349;
        public static final int city_name = 1091043362;
        public static final int city_tip = 1091043360;
        public static final int close_activity = 1091043340;
        public static final int code_number = 1091043357;
        public static final int code_tip = 1091043356;
        public static final int collect_view = 1091043405;
        public static final int commit_btn = 1091043363;
        public static final int content_layout = 1091043343;
        public static final int dialog_container = 1091043366;
        public static final int dynamic_layout = 1091043375;
        public static final int fl_content = 1091043328;
        public static final int fr_container = 1091043406;
        public static final int fragment_container = 1091043399;
        public static final int grid_view = 1091043404;
        public static final int img_close = 1091043374;
        public static final int img_des = 1091043367;
        public static final int img_share = 1091043371;
        public static final int item = 1091043396;
        public static final int item_1 = 1091043345;
        public static final int item_2 = 1091043346;
        public static final int iv_colse = 1091043392;
        public static final int iv_tip = 1091043391;
        public static final int layout_main = 1091043338;
        public static final int list = 1091043402;
        public static final int loading_empty = 1091043342;
        public static final int main_sales_lnquiry_layout = 1091043347;
        public static final int mask = 1091043398;
        public static final int name = 1091043397;
        public static final int none_found_tip = 1091043373;
        public static final int notice_desc = 1091043379;
        public static final int notice_tag = 1091043383;
        public static final int notice_tip = 1091043376;
        public static final int notice_title = 1091043378;
        public static final int operate_show_layout = 1091043390;
        public static final int phone_number = 1091043354;
        public static final int phone_tip = 1091043353;
        public static final int preferential_price = 1091043350;
        public static final int request_btn = 1091043369;
        public static final int sales_inquiry = 1091043337;
        public static final int select_city = 1091043361;
        public static final int select_city_layout = 1091043359;
        public static final int send_code = 1091043358;
        public static final int share_container = 1091043370;
        public static final int sign_close = 1091043389;
        public static final int sign_img = 1091043386;
        public static final int sign_tip_1 = 1091043387;
        public static final int sign_tip_2 = 1091043388;
        public static final int skip = 1091043401;
        public static final int skip_group = 1091043400;
        public static final int success_layout = 1091043344;
        public static final int tip_ = 1091043364;
        public static final int title = 1091043341;
        public static final int title_layout = 1091043339;
        public static final int tv_clipboard = 1091043334;
        public static final int tv_club = 1091043330;
        public static final int tv_comment = 1091043329;
        public static final int tv_morning = 1091043333;
        public static final int tv_notification = 1091043336;
        public static final int tv_open = 1091043395;
        public static final int tv_pc_sign_in = 1091043335;
        public static final int tv_push_detail = 1091043332;
        public static final int tv_subtitle = 1091043394;
        public static final int tv_title = 1091043393;
        public static final int tv_userinfo = 1091043331;
        public static final int txt_des = 1091043368;
        public static final int txt_share = 1091043372;
        public static final int usergrown_iv_red = 1091043407;
        public static final int usergrown_iv_yellow = 1091043408;
        public static final int ver_code_layout = 1091043355;
    }

    public static final class layout {
        public static final int activity_guide_user = 1090715648;
        public static final int activity_main = 1090715649;
        public static final int activity_sales_inquiry = 1090715650;
        public static final int dialog_clipboard = 1090715651;
        public static final int dialog_notification_new = 1090715652;
        public static final int dialog_notification_style_article = 1090715653;
        public static final int dialog_notification_style_car = 1090715654;
        public static final int dialog_pc_sign_in = 1090715655;
        public static final int dialog_user_guaid_sys = 1090715656;
        public static final int help_item = 1090715657;
        public static final int userinfo_collect_container = 1090715658;
        public static final int userinfo_collect_page1 = 1090715659;
        public static final int userinfo_collect_page2 = 1090715660;
        public static final int userinfo_collect_page3 = 1090715661;
        public static final int userinfo_collect_page4 = 1090715662;
        public static final int userinfo_switch_button = 1090715663;
    }

    public static final class string {
        public static final int app_name = 1090912256;
        public static final int personal_center_login_tip1 = 1090912257;
        public static final int personal_center_login_tip2 = 1090912258;
        public static final int share_text = 1090912259;
    }

    public static final class style {
        public static final int dialog_for_guide = 1090977792;
        public static final int sales_inquiry_translucent = 1090977793;
    }

    public static final class styleable {
        public static final int[] MultiScrollNumber = new int[]{com.calbedor.plugin.usergrowth.R.attr.primary_number, com.calbedor.plugin.usergrowth.R.attr.target_number, com.calbedor.plugin.usergrowth.R.attr.number_size};
        public static final int MultiScrollNumber_number_size = 2;
        public static final int MultiScrollNumber_primary_number = 0;
        public static final int MultiScrollNumber_target_number = 1;
        public static final int SwitchButton_sb_background = 17;
        public static final int SwitchButton_sb_border_width = 5;
        public static final int SwitchButton_sb_button_color = 14;
        public static final int SwitchButton_sb_button_uncheck_color = 15;
        public static final int SwitchButton_sb_checked = 11;
        public static final int SwitchButton_sb_checked_color = 4;
        public static final int SwitchButton_sb_checkline_color = 6;
        public static final int SwitchButton_sb_checkline_width = 7;
        public static final int SwitchButton_sb_effect_duration = 13;
        public static final int SwitchButton_sb_enable_effect = 18;
        public static final int SwitchButton_sb_shadow_color = 2;
        public static final int SwitchButton_sb_shadow_effect = 12;
        public static final int SwitchButton_sb_shadow_offset = 1;
        public static final int SwitchButton_sb_shadow_radius = 0;
        public static final int SwitchButton_sb_show_indicator = 16;
        public static final int SwitchButton_sb_uncheck_color = 3;
        public static final int SwitchButton_sb_uncheckcircle_color = 8;
        public static final int SwitchButton_sb_uncheckcircle_radius = 10;
        public static final int SwitchButton_sb_uncheckcircle_width = 9;
        public static final int[] SwitchButton = new int[]{com.calbedor.plugin.usergrowth.R.attr.sb_shadow_radius, com.calbedor.plugin.usergrowth.R.attr.sb_shadow_offset, com.calbedor.plugin.usergrowth.R.attr.sb_shadow_color, com.calbedor.plugin.usergrowth.R.attr.sb_uncheck_color, com.calbedor.plugin.usergrowth.R.attr.sb_checked_color, com.calbedor.plugin.usergrowth.R.attr.sb_border_width, com.calbedor.plugin.usergrowth.R.attr.sb_checkline_color, com.calbedor.plugin.usergrowth.R.attr.sb_checkline_width, com.calbedor.plugin.usergrowth.R.attr.sb_uncheckcircle_color, com.calbedor.plugin.usergrowth.R.attr.sb_uncheckcircle_width, com.calbedor.plugin.usergrowth.R.attr.sb_uncheckcircle_radius, com.calbedor.plugin.usergrowth.R.attr.sb_checked, com.calbedor.plugin.usergrowth.R.attr.sb_shadow_effect, com.calbedor.plugin.usergrowth.R.attr.sb_effect_duration, com.calbedor.plugin.usergrowth.R.attr.sb_button_color, com.calbedor.plugin.usergrowth.R.attr.sb_button_uncheck_color, com.calbedor.plugin.usergrowth.R.attr.sb_show_indicator, com.calbedor.plugin.usergrowth.R.attr.sb_background, com.calbedor.plugin.usergrowth.R.attr.sb_enable_effect};
    }
}
