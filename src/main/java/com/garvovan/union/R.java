package com.garvovan.union;

public final class R {
    public static final class anim {
        public static final int unipay_anim_in_from_left = 0x7f060000;
        public static final int unipay_anim_in_from_right = 0x7f060001;
        public static final int unipay_anim_out_to_left = 0x7f060002;
        public static final int unipay_anim_out_to_right = 0x7f060003;
    }

    public static final class array {
        public static final int com_tencent_ysdk_identity_type_str_arr = 0x7f080000;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int white = 0x7f090007;
        public static final int floating_winddow_result_text_color_highlight = 0x7f090006;
        public static final int download_btn_stroke_disable = 0x7f090004;
        public static final int download_btn_stroke_normal = 0x7f090005;
        public static final int download_btn_pressed = 0x7f090002;
        public static final int download_btn_solid_disable = 0x7f090003;
        public static final int apk_list_bg = 0x7f090000;
        public static final int com_tencent_ysdk_real_name_title_color = 0x7f090001;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
        /** 认证界面按钮距离顶部间距 **/
        public static final int com_tencent_ysdk_real_name_auth_button_top = 0x7f040002;
        /** 认证界面勾选框距离顶部间距 **/
        public static final int com_tencent_ysdk_real_name_auth_check_box_top = 0x7f040003;
        /** 认证界面输入框高度 **/
        public static final int com_tencent_ysdk_real_name_auth_edit_height = 0x7f040004;
        /** 认证界面输入框字体大小 **/
        public static final int com_tencent_ysdk_real_name_auth_edit_text_size = 0x7f040005;
        /** 认证界面输入框距离顶部间距 **/
        public static final int com_tencent_ysdk_real_name_auth_edit_top = 0x7f040006;
        /** 认证界面文本距离顶部间距 **/
        public static final int com_tencent_ysdk_real_name_auth_text_top = 0x7f040007;
        /** 认证界面标题字体大小 **/
        public static final int com_tencent_ysdk_real_name_auth_title_size = 0x7f040008;
        /** 认证界面标题距离顶部间距 **/
        public static final int com_tencent_ysdk_real_name_auth_title_padding = 0x7f040009;
    }

    public static final class drawable {
        public static final int app_icon = 0x7f020001;
        public static final int app_banner = 0x7f020000;
        public static final int btn_wx_login_gradient = 0x7f020003;
        public static final int btn_qq_login_gradient = 0x7f020002;
        public static final int fn_yyb_login_bg = 0x7f020038;
        public static final int com_tencent_ysdk_real_name_btn_nor = 0x7f020022;
        public static final int com_tencent_ysdk_real_name_btn_sel = 0x7f020023;
        public static final int com_tencent_ysdk_real_name_item_bg = 0x7f02002d;
        public static final int com_tencent_ysdk_real_name_del = 0x7f02002c;
        public static final int com_tencent_ysdk_real_name_must = 0x7f02002e;
        public static final int com_tencent_ysdk_real_name_close_nor = 0x7f020029;
        public static final int com_tencent_ysdk_real_name_close_sel = 0x7f02002a;
        public static final int com_tencent_ysdk_real_name_check_nor = 0x7f020026;
        public static final int com_tencent_ysdk_real_name_check_sel = 0x7f020027;
        public static final int com_tencent_ysdk_real_name_checkbox_style = 0x7f020028;
        public static final int com_tencent_ysdk_real_name_warning = 0x7f020030;
        public static final int com_tencent_ysdk_real_name_success = 0x7f02002f;
        public static final int com_tencent_ysdk_real_name_correct = 0x7f02002b;
        public static final int fn_login_qq_btn = 0x7f020035;
        public static final int fn_login_weixin_btn = 0x7f020036;
        public static final int fn_btn_guest = 0x7f020031;
        public static final int fn_btn_guest_press = 0x7f020032;
        public static final int fn_btn_guest_selector = 0x7f020033;
        public static final int com_tencent_ysdk_icon_icon = 0x7f020016;
        public static final int com_tencent_ysdk_icon_h5 = 0x7f020014;
        public static final int com_tencent_ysdk_icon_jiasuicon = 0x7f020018;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 0x7f02001e;
        public static final int com_tencent_ysdk_icon_icon_weak = 0x7f020017;
        public static final int com_tencent_ysdk_icon_forcepopxx = 0x7f020011;
        public static final int com_tencent_ysdk_icon_h5_xx = 0x7f020015;
        public static final int com_tencent_ysdk_icon_forcepopbanner = 0x7f02000f;
        public static final int com_tencent_ysdk_icon_forcepopbutton = 0x7f020010;
        public static final int com_tencent_ysdk_icon_bg_corner = 0x7f02000a;
        public static final int com_tencent_ysdk_icon_bg_redcorner = 0x7f02000b;
        public static final int com_tencent_ysdk_icon_red = 0x7f020019;
        public static final int com_tencent_ysdk_icon_rednum = 0x7f02001a;
        public static final int com_tencent_ysdk_icon_state_bg_disable_bd = 0x7f02001b;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd = 0x7f02001c;
        public static final int com_tencent_ysdk_icon_state_bg_normal_bd_pressed = 0x7f02001d;
        public static final int com_tencent_ysdk_icon_errorpageicon = 0x7f02000d;
        public static final int com_tencent_ysdk_icon_common_errorpage_btn_selector = 0x7f02000c;
        public static final int com_tencent_ysdk_icon_fuliicon = 0x7f020012;
        public static final int com_tencent_ysdk_icon_app_bg = 0x7f020008;
        public static final int com_tencent_ysdk_icon_gonglvicon = 0x7f020013;
        public static final int com_tencent_ysdk_icon_fenge = 0x7f02000e;
        public static final int com_tencent_ysdk_icon_baoquanicon = 0x7f020009;
        public static final int com_tencent_ysdk_icon_admin_launch_logo = 0x7f020007;
        public static final int com_tencent_ysdk_icon_admin_apply_rocket = 0x7f020006;
        public static final int com_tencent_ysdk_icon_admin_apply_flash = 0x7f020005;
        public static final int com_tencent_ysdk_icon_admin_apply_bg = 0x7f020004;
        public static final int unipay_pic_tipsbg_thin = 0x7f02003f;
        public static final int unipay_pic_load = 0x7f02003e;
        public static final int fn_btn_temp_login_color_selector = 0x7f020034;
        public static final int com_tencent_ysdk_real_name_btn_text_color = 0x7f020024;
        public static final int com_tencent_ysdk_real_name_btn_text_frame_color = 0x7f020025;
        public static final int com_tencent_ysdk_real_name_btn_bg = 0x7f02001f;
        public static final int com_tencent_ysdk_real_name_btn_frame_bg = 0x7f020021;
        public static final int com_tencent_ysdk_real_name_btn_close = 0x7f020020;
        public static final int qq_btn_normal = 0x7f02003a;
        public static final int qq_btn_press = 0x7f02003b;
        public static final int qq_login_icon = 0x7f02003c;
        public static final int qq_zone = 0x7f02003d;
        public static final int weixin_btn_normal = 0x7f020040;
        public static final int weixin_btn_press = 0x7f020041;
        public static final int weixin_login_icon = 0x7f020042;
        public static final int weixin_zone = 0x7f020043;
        public static final int fn_pay_yuanbao = 0x7f020037;
        public static final int fnsdk_demo_app_icon = 0x7f020039;
    }

    public static final class id {
        public static final int fn_qq_login = 0x7f070040;
        public static final int btn_restore = 0x7f070004;
        public static final int fn_weixin_login = 0x7f07003f;
        public static final int fn_btn_empty_top_left = 0x7f070041;
        public static final int fn_btn_empty_top_right = 0x7f070042;
        public static final int fn_btn_temp_login_left = 0x7f070043;
        public static final int fn_btn_temp_login = 0x7f070044;
        public static final int fn_qq_session_layout = 0x7f070046;
        public static final int fn_qq_session = 0x7f070047;
        public static final int textView1 = 0x7f070045;
        public static final int fn_wx_session_layout = 0x7f070048;
        public static final int fn_weixin_session = 0x7f070049;
        public static final int fn_wx_zone_layout = 0x7f07004a;
        public static final int fn_weixin_zone = 0x7f07004b;
        public static final int fn_qq_zone_layout = 0x7f07004c;
        public static final int fn_qq_zone = 0x7f07004d;
        public static final int fn_btn_login = 0x7f07004e;
        public static final int fn_btn_pay = 0x7f07004f;
        public static final int fn_edt_pay = 0x7f070050;
        public static final int fn_edt_product_id = 0x7f070051;
        public static final int fn_btn_user_center = 0x7f070052;
        public static final int fn_btn_game_center = 0x7f070053;
        public static final int fn_btn_bbs = 0x7f070054;
        public static final int fn_btn_show_float = 0x7f070055;
        public static final int fn_btn_hide_float = 0x7f070056;
        public static final int fn_btn_logout = 0x7f070057;
        public static final int fn_btn_switch = 0x7f070058;
        public static final int fn_btn_log_test = 0x7f070059;
        public static final int fn_btn_exit = 0x7f07005a;
        public static final int fn_btn_update = 0x7f07005b;
        public static final int fn_btn_share = 0x7f07005c;
        public static final int fn_btn_test_djpay = 0x7f07005d;
        public static final int fn_tv_msg_bottom = 0x7f07005e;
        public static final int fn_btn_360_realname = 0x7f07005f;
        public static final int fn_btn_360_antiaddiction = 0x7f070060;
        public static final int fn_btn_360_share = 0x7f070061;
        public static final int fn_btn_uc_show_vip = 0x7f070062;
        public static final int fn_btn_tengxun_wxlogin = 0x7f070063;
        public static final int fn_btn_yyb_share = 0x7f070064;
        public static final int fn_btn_yyb_share_with_photo = 0x7f070065;
        public static final int btn_yyb_show_notice = 0x7f070066;
        public static final int btn_yyb_login_with_qq = 0x7f070067;
        public static final int btn_yyb_login_with_weixin = 0x7f070068;
        public static final int btn_yyb_query_myInfo = 0x7f070069;
        public static final int btn_yyb_free_pwd_login = 0x7f07006a;
        public static final int fn_btn_gfan_modifyUser = 0x7f07006b;
        public static final int fn_btn_gfan_loginGuest = 0x7f07006c;
        public static final int fn_btn_momo_friend_list = 0x7f07006d;
        public static final int fn_btn_momo_userInfo_personal = 0x7f07006e;
        public static final int fn_btn_momo_userInfo_other = 0x7f07006f;
        public static final int fn_btn_momo_share = 0x7f070070;
        public static final int fn_btn_momo_feedshare = 0x7f070071;
        public static final int fn_btn_momo_friendshare = 0x7f070072;
        public static final int fn_btn_momo_show_user_center_logo = 0x7f070073;
        public static final int fn_btn_momo_hide_user_center_logo = 0x7f070074;
        public static final int fn_btn_momo_show_user_center = 0x7f070075;
        public static final int fn_btn_momo_feed = 0x7f070076;
        public static final int fn_btn_changwan_nearbyUser = 0x7f070077;
        public static final int fn_btn_bdgame_queryLoginUserAuthenticateState = 0x7f070078;
        public static final int fn_tv_msg = 0x7f070079;
        public static final int fn_btn_djsetlistener = 0x7f07007a;
        public static final int fn_btn_djconfig = 0x7f07007b;
        public static final int fn_btn_djpay = 0x7f07007c;
        public static final int fn_et_pay_price = 0x7f07007d;
        public static final int fn_btn_djcheck = 0x7f07007e;
        public static final int fn_btn_djcheckloop = 0x7f07007f;
        public static final int fn_et_check_time = 0x7f070080;
        public static final int fn_btn_djconfirm = 0x7f070081;
        public static final int fn_btn_djgetorder = 0x7f070082;
        public static final int fn_et_status = 0x7f070083;
        public static final int fn_et_order = 0x7f070084;
        public static final int fn_sp_order_selector = 0x7f070085;
        public static final int fn_share_edt_title = 0x7f070086;
        public static final int fn_share_edt_desc = 0x7f070087;
        public static final int fn_share_edt_link = 0x7f070088;
        public static final int fn_share_edt_image_url = 0x7f070089;
        public static final int fn_share_edt_image_path = 0x7f07008a;
        public static final int fn_share_btn_image_path = 0x7f07008b;
        public static final int fn_share_edt_thumb_path = 0x7f07008c;
        public static final int fn_share_btn_thumb_path = 0x7f07008d;
        public static final int fn_btn_share_text = 0x7f07008e;
        public static final int fn_btn_share_link = 0x7f07008f;
        public static final int fn_btn_share_image_url = 0x7f070090;
        public static final int fn_btn_share_image_path = 0x7f070091;
        public static final int fn_btn_share_image_path_with_text = 0x7f070092;
        public static final int tx_order = 0x7f070000;
        public static final int tx_date = 0x7f070001;
        public static final int tx_product = 0x7f070002;
        public static final int tx_status = 0x7f070003;
        public static final int order_title = 0x7f070008;
        public static final int com_tencent_ysdk_icon_errorpage = 0x7f070025;
        public static final int com_tencent_ysdk_icon_forcepop_layout = 0x7f070016;
        public static final int id_forcepop_banner = 0x7f070017;
        public static final int com_tencent_ysdk_icon_forcepop_xx = 0x7f070018;
        public static final int com_tencent_ysdk_icon_forcepop_title = 0x7f070019;
        public static final int com_tencent_ysdk_icon_forcepop_content = 0x7f07001a;
        public static final int com_tencent_ysdk_icon_forcepop_button = 0x7f07001b;
        public static final int com_tencent_ysdk_icon_icon_layout = 0x7f07001c;
        public static final int com_tencent_ysdk_icon_icon = 0x7f07001d;
        public static final int com_tencent_ysdk_icon_icon_redr = 0x7f07001e;
        public static final int com_tencent_ysdk_icon_icon_redl = 0x7f07001f;
        public static final int com_tencent_ysdk_icon_item_icon = 0x7f070020;
        public static final int com_tencent_ysdk_icon_item_word = 0x7f070021;
        public static final int com_tencent_ysdk_icon_item_red = 0x7f070022;
        public static final int com_tencent_ysdk_icon_content = 0x7f070027;
        public static final int com_tencent_ysdk_icon_webView = 0x7f070024;
        public static final int com_tencent_ysdk_icon_h5_layout = 0x7f070023;
        public static final int com_tencent_ysdk_icon_h5_xx = 0x7f070026;
        public static final int com_tencent_ysdk_icon_error_title = 0x7f070009;
        public static final int com_tencent_ysdk_icon_error_icon = 0x7f07000a;
        public static final int com_tencent_ysdk_icon_error_word = 0x7f07000b;
        public static final int com_tencent_ysdk_icon_floatwindow = 0x7f07000d;
        public static final int com_tencent_ysdk_icon_xiaoxi_item = 0x7f07000e;
        public static final int com_tencent_ysdk_icon_xiaoxi_icon = 0x7f07000f;
        public static final int com_tencent_ysdk_icon_xiaoxi_word = 0x7f070010;
        public static final int com_tencent_ysdk_icon_xiaoxi_rednum = 0x7f070011;
        public static final int com_tencent_ysdk_icon_float_view_vertical_Item = 0x7f070012;
        public static final int com_tencent_ysdk_icon_jiasu_item = 0x7f070013;
        public static final int com_tencent_ysdk_icon_jiasu_icon = 0x7f070014;
        public static final int com_tencent_ysdk_icon_jiasu_word = 0x7f070015;
        public static final int listView = 0x7f070007;
        public static final int tx_service_desc = 0x7f070006;
        public static final int history_order_main = 0x7f070005;
        public static final int com_tencent_ysdk_icon_fresh_btn = 0x7f07000c;
        public static final int com_tencent_ysdk_icon_tv_speedup_tips = 0x7f070028;
        public static final int com_tencent_ysdk_icon_tv_mem_free_tips = 0x7f070029;
        public static final int com_tencent_ysdk_icon_flash_line = 0x7f07002b;
        public static final int com_tencent_ysdk_icon_iv_rocket = 0x7f07002a;
        public static final int com_tencent_ysdk_real_name_dialog_close = 0x7f07002c;
        public static final int com_tencent_ysdk_real_name_dialog_img_tips = 0x7f07002d;
        public static final int com_tencent_ysdk_real_name_dialog_tips = 0x7f07002e;
        public static final int com_tencent_ysdk_real_name_dialog_tips_des = 0x7f07002f;
        public static final int com_tencent_ysdk_real_name_dialog_tips_qq = 0x7f070030;
        public static final int com_tencent_ysdk_real_name_dialog_confirm = 0x7f070031;
        public static final int com_tencent_ysdk_real_name_act_des1 = 0x7f070032;
        public static final int com_tencent_ysdk_real_name_act_name = 0x7f070033;
        public static final int com_tencent_ysdk_real_name_act_name_must = 0x7f070034;
        public static final int com_tencent_ysdk_real_name_act_identity_type = 0x7f070035;
        public static final int com_tencent_ysdk_real_name_act_identity_type_must = 0x7f070036;
        public static final int com_tencent_ysdk_real_name_act_identity_num = 0x7f070037;
        public static final int com_tencent_ysdk_real_name_act_identity_num_must = 0x7f070038;
        public static final int com_tencent_ysdk_real_name_act_agreement = 0x7f07003a;
        public static final int com_tencent_ysdk_real_name_agreement_check_box = 0x7f070039;
        public static final int com_tencent_ysdk_real_name_act_back = 0x7f07003b;
        public static final int com_tencent_ysdk_real_name_act_commit = 0x7f07003c;
        public static final int com_tencent_ysdk_real_name_webview_dialog_close = 0x7f07003d;
        public static final int com_tencent_ysdk_real_name_webview_dialog_webview = 0x7f07003e;
        public static final int unipay_id_WebView = 0x7f070093;
        public static final int unipay_id_ProgressDialog = 0x7f070094;
        public static final int unipay_progress = 0x7f070095;
        public static final int unipay_id_LoadingTxt = 0x7f070096;
    }

    public static final class layout {
        public static final int history_order_main = 0x7f030001;
        public static final int history_order_item = 0x7f030000;
        public static final int com_tencent_ysdk_icon_sample = 0x7f030007;
        public static final int com_tencent_ysdk_icon_errerpage = 0x7f030002;
        public static final int com_tencent_ysdk_icon_force_pop_view = 0x7f030004;
        public static final int com_tencent_ysdk_icon_icon_view = 0x7f030005;
        public static final int com_tencent_ysdk_icon_floatmenu_view = 0x7f030003;
        public static final int com_tencent_ysdk_icon_item_view = 0x7f030006;
        public static final int com_tencent_ysdk_icon_window_result_layout = 0x7f030008;
        public static final int com_tencent_ysdk_real_name_main = 0x7f03000a;
        public static final int com_tencent_ysdk_real_name_webview_dialog = 0x7f03000b;
        public static final int com_tencent_ysdk_real_name_dialog = 0x7f030009;
        public static final int fn_login_select = 0x7f03000c;
        public static final int fn_login_select_temp = 0x7f03000e;
        public static final int fn_login_select2 = 0x7f03000d;
        public static final int fn_share = 0x7f03000f;
        public static final int fnsdk_demo_test_djpay = 0x7f030010;
        public static final int unipay_layout_activity_web = 0x7f030011;
        public static final int unipay_layout_loadding = 0x7f030012;
    }

    public static final class string {
        /** Application name */
        public static final int app_name = 0x7f050000;
        public static final int canceled_button = 0x7f050001;
        public static final int checked_button = 0x7f050002;
        public static final int order_date = 0x7f050003;
        public static final int order_fail = 0x7f050004;
        public static final int order_name = 0x7f050005;
        public static final int order_state = 0x7f050006;
        public static final int order_success = 0x7f050007;
        public static final int payed_button = 0x7f050008;
        public static final int product_name = 0x7f050009;
        public static final int restore_button = 0x7f05000a;
        public static final int restore_label = 0x7f05000b;
        public static final int restore_text = 0x7f05000c;
        public static final int fnsdk_demo_app_name = 0x7f05000d;
        public static final int login_content_description = 0x7f050010;
        public static final int qq_login = 0x7f05000e;
        public static final int weixin_login = 0x7f05000f;
        public static final int action_settings = 0x7f050011;
        public static final int com_tencent_ysdk_real_name_agreement = 0x7f050012;
        public static final int com_tencent_ysdk_real_name_agreement_ok = 0x7f050013;
        public static final int com_tencent_ysdk_real_name_agreement_tips = 0x7f050014;
        public static final int com_tencent_ysdk_real_name_agreement_url = 0x7f050015;
        public static final int com_tencent_ysdk_real_name_back = 0x7f050016;
        public static final int com_tencent_ysdk_real_name_commit = 0x7f050017;
        /** 实名认证提交时进度框提示文本 **/
        public static final int com_tencent_ysdk_real_name_commit_progress_msg = 0x7f050018;
        /** 实名认证界面引导信息1 **/
        public static final int com_tencent_ysdk_real_name_des1 = 0x7f050019;
        public static final int com_tencent_ysdk_real_name_des1_qq_str = 0x7f05001a;
        public static final int com_tencent_ysdk_real_name_des1_wx_str = 0x7f05001b;
        /** 实名认证界面引导信息2 **/
        public static final int com_tencent_ysdk_real_name_des2 = 0x7f05001c;
        /** 实名认证弹出窗口webView界面标题 **/
        public static final int com_tencent_ysdk_real_name_dialog_webview_title = 0x7f05001d;
        /** 实名认证失败 **/
        public static final int com_tencent_ysdk_real_name_fail = 0x7f05001e;
        /** 达到最大失败次数 **/
        public static final int com_tencent_ysdk_real_name_fail_count_limit = 0x7f05001f;
        /** 实名认证失败-生日不合法 **/
        public static final int com_tencent_ysdk_real_name_fail_invalid_birth = 0x7f050020;
        /** 实名认证失败-身份证不合法 **/
        public static final int com_tencent_ysdk_real_name_fail_invalid_id = 0x7f050021;
        /** 实名认证失败-姓名不合法 **/
        public static final int com_tencent_ysdk_real_name_fail_invalid_name = 0x7f050022;
        /** 非法参数 **/
        public static final int com_tencent_ysdk_real_name_fail_invalid_para = 0x7f050023;
        /** 当前用户已经注册过了，不需要再注册 **/
        public static final int com_tencent_ysdk_real_name_fail_reg_already = 0x7f050024;
        /** 实名认证系统错误 **/
        public static final int com_tencent_ysdk_real_name_fail_server_error = 0x7f050025;
        /** 实名认证-输入框标题-身份证号 **/
        public static final int com_tencent_ysdk_real_name_identity_num = 0x7f050026;
        /** 实名认证-输入框标题-证件类型 **/
        public static final int com_tencent_ysdk_real_name_identity_type = 0x7f050027;
        /** 实名认证界面登录类似标题 **/
        public static final int com_tencent_ysdk_real_name_login = 0x7f050028;
        /** 实名认证-输入框标题-姓名 **/
        public static final int com_tencent_ysdk_real_name_name = 0x7f050029;
        public static final int com_tencent_ysdk_real_name_qq = 0x7f05002a;
        /** 实名认证成功title **/
        public static final int com_tencent_ysdk_real_name_success = 0x7f05002b;
        /** 实名认证成功后面相关提示 **/
        public static final int com_tencent_ysdk_real_name_success_des = 0x7f05002c;
        /** 实名认证界面标题显示的内容 **/
        public static final int com_tencent_ysdk_real_name_title = 0x7f05002d;
        /** 实名认证失败-重试 **/
        public static final int com_tencent_ysdk_real_name_tryagain = 0x7f05002e;
        public static final int disconnected_setting = 0x7f05002f;
        public static final int error_title = 0x7f050030;
        public static final int error_word = 0x7f050031;
        public static final int floating_window_result_release_memory_tips = 0x7f050032;
        public static final int force_pop_view_content = 0x7f050033;
        public static final int force_pop_view_title = 0x7f050034;
        public static final int hello_world = 0x7f050035;
        public static final int message_text = 0x7f050036;
    }

    public static final class style {
        public static final int AppTheme = 0x7f0a0000;
        public static final int Dialog_Fullscreen = 0x7f0a0001;
        public static final int com_tencent_ysdk_dialog_theme = 0x7f0a0002;
        public static final int unipay_text = 0x7f0a0003;
        public static final int unipay_toast = 0x7f0a0004;
        public static final int UnityThemeSelector = 0x7f0a0005;
    }
}
