package module.login;

public final class R {
  private R() {}

  public static final class array {
    public static int on_boarding_description = 0x7f030016;

    private array() {}
  }

  public static final class attr {
    public static int actionbarbackgroundcolor = 0x7f040028;
    public static int linkcolor = 0x7f0402fb;
    public static int toolbarbackgroundcolor = 0x7f040525;

    private attr() {}
  }

  public static final class color {
    public static int button_state_colors = 0x7f06008d;
    public static int mtrl_textinput_default_box_stroke_color = 0x7f06039f;
    public static int radio_button_icon = 0x7f0603b7;
    public static int radio_button_text = 0x7f0603ba;
    public static int severity_critical = 0x7f0603d9;
    public static int text_disabled = 0x7f0603f9;
    public static int text_green = 0x7f0603fa;
    public static int text_input_layout_stroke = 0x7f0603fb;
    public static int text_input_layout_stroke_color_error = 0x7f0603fc;
    public static int text_orange = 0x7f0603fd;
    public static int text_primary = 0x7f0603fe;
    public static int text_purple = 0x7f0603ff;
    public static int text_red = 0x7f060400;
    public static int text_secondary = 0x7f060401;
    public static int text_table_header = 0x7f060402;
    public static int text_tertiary = 0x7f060403;
    public static int text_white = 0x7f060404;
    public static int text_yellow = 0x7f060405;
    public static int theme_action_bar = 0x7f060407;
    public static int theme_button1 = 0x7f060408;
    public static int theme_button2 = 0x7f060409;
    public static int theme_button3 = 0x7f06040a;
    public static int theme_status_bar = 0x7f06040b;
    public static int theme_text = 0x7f06040c;
    public static int theme_textbox = 0x7f06040d;
    public static int tint_grey = 0x7f06040f;
    public static int tint_notes = 0x7f060411;
    public static int tint_surface = 0x7f060412;

    private color() {}
  }

  public static final class dimen {
    public static int content_padding_vertical = 0x7f070079;
    public static int login_app_name_text_size = 0x7f0700e7;
    public static int login_check_box_text_size = 0x7f0700e8;
    public static int login_common_space = 0x7f0700e9;
    public static int login_common_space_1 = 0x7f0700ea;
    public static int login_common_space_2 = 0x7f0700eb;
    public static int login_copyright_text_size = 0x7f0700ec;
    public static int login_loader_height = 0x7f0700ed;
    public static int login_loader_width = 0x7f0700ee;
    public static int login_note_text_size = 0x7f0700ef;
    public static int login_note_title = 0x7f0700f0;
    public static int login_save_text_size = 0x7f0700f1;
    public static int login_text_size = 0x7f0700f2;
    public static int login_title_text = 0x7f0700f3;
    public static int login_try_demo_text_size = 0x7f0700f4;
    public static int login_welcome_screen_text_size = 0x7f0700f5;
    public static int login_welcome_screen_title_size = 0x7f0700f6;
    public static int onboarding_bottom_padding = 0x7f070378;
    public static int onboarding_bottom_padding_1 = 0x7f070379;
    public static int triangle_size = 0x7f0703ab;

    private dimen() {}
  }

  public static final class drawable {
    public static int add_login = 0x7f08007e;
    public static int alert_dialog_rectangular_bg_bottom = 0x7f080082;
    public static int alert_dialog_rectangular_bg_bottom_right = 0x7f080083;
    public static int alert_dialog_rectangular_bg_top_left = 0x7f080084;
    public static int alert_dialog_rectangular_bg_top_right = 0x7f080085;
    public static int arrow_drop_down_login = 0x7f080097;
    public static int back_grey = 0x7f08009e;
    public static int back_white = 0x7f08009f;
    public static int bg_gray_circle = 0x7f0800a2;
    public static int bg_green_circle = 0x7f0800a3;
    public static int circle_troubleshoot = 0x7f0800b2;
    public static int delete_login = 0x7f0800ce;
    public static int edit_login = 0x7f0800df;
    public static int edit_text_dark_background = 0x7f0800e0;
    public static int help_more = 0x7f0800f2;
    public static int ic_http_info_close = 0x7f080133;
    public static int ic_http_more_info = 0x7f080134;
    public static int ic_login_configure_host = 0x7f080140;
    public static int ic_login_help = 0x7f080141;
    public static int ic_war = 0x7f08017e;
    public static int insetbutton = 0x7f080186;
    public static int inside = 0x7f080187;
    public static int login_button_corners = 0x7f080191;
    public static int login_button_corners_white_bg = 0x7f080192;
    public static int login_close_white = 0x7f080193;
    public static int login_dashed_line = 0x7f080194;
    public static int login_horizontal_divider = 0x7f080195;
    public static int login_local_bg = 0x7f080196;
    public static int login_me_logo = 0x7f080197;
    public static int login_rounded_text_bg = 0x7f080198;
    public static int login_saml_bg = 0x7f080199;
    public static int login_try_demo_bg = 0x7f08019b;
    public static int logout_bg = 0x7f08019c;
    public static int oputils_spinner_login = 0x7f0801f4;
    public static int protocol_bg = 0x7f0801f8;
    public static int protocol_bg_selected = 0x7f0801f9;
    public static int protocol_bg_selector = 0x7f0801fa;
    public static int security_alert_icon = 0x7f080202;
    public static int set_interval = 0x7f080206;
    public static int text_rectangle = 0x7f080216;
    public static int triangle_tooltip = 0x7f080221;
    public static int url_preview_bg = 0x7f080225;

    private drawable() {}
  }

  public static final class font {
    public static int roboto_bold = 0x7f090000;
    public static int roboto_medium = 0x7f090001;
    public static int roboto_regular = 0x7f090002;
    public static int roboto_regular_condensed = 0x7f090003;
    public static int roboto_regular_italic = 0x7f090004;
    public static int zoho_puvi_semibold = 0x7f090005;

    private font() {}
  }

  public static final class id {
    public static int actual_layout = 0x7f0a0062;
    public static int add_server_button = 0x7f0a0066;
    public static int add_server_fab = 0x7f0a0067;
    public static int apm_time_out_error_hint = 0x7f0a0081;
    public static int apm_troubleshoot = 0x7f0a0082;
    public static int apm_troubleshoot_text = 0x7f0a0083;
    public static int appverison = 0x7f0a0091;
    public static int back_arrow_saml = 0x7f0a00a3;
    public static int back_button = 0x7f0a00a4;
    public static int buttons = 0x7f0a00e0;
    public static int cancel_button = 0x7f0a00e5;
    public static int check_vpn = 0x7f0a00f9;
    public static int close_app_button = 0x7f0a0108;
    public static int close_dialog = 0x7f0a0109;
    public static int close_icon = 0x7f0a010a;
    public static int common_message = 0x7f0a0118;
    public static int configure_Server = 0x7f0a011d;
    public static int configure_host = 0x7f0a011e;
    public static int connect_to_demo = 0x7f0a0120;
    public static int connect_to_demo_layout = 0x7f0a0121;
    public static int connect_to_demo_linear_layout = 0x7f0a0122;
    public static int connect_to_server = 0x7f0a0123;
    public static int connect_to_server_desc = 0x7f0a0124;
    public static int contactSupport = 0x7f0a0128;
    public static int container = 0x7f0a0129;
    public static int copyright = 0x7f0a0138;
    public static int credential_layout = 0x7f0a0141;
    public static int dashed_line = 0x7f0a0153;
    public static int delete_server_button = 0x7f0a0166;
    public static int divider = 0x7f0a018b;
    public static int divider_layout = 0x7f0a018c;
    public static int download = 0x7f0a018f;
    public static int email_us = 0x7f0a01a9;
    public static int errorMessage = 0x7f0a01b4;
    public static int error_message_title = 0x7f0a01b5;
    public static int first = 0x7f0a01e1;
    public static int first_1 = 0x7f0a01e2;
    public static int frame_layout = 0x7f0a01f6;
    public static int helpIcon = 0x7f0a020e;
    public static int home_button = 0x7f0a021b;
    public static int http_radio_button = 0x7f0a0220;
    public static int https_info_card = 0x7f0a0221;
    public static int https_info_close = 0x7f0a0222;
    public static int https_info_more = 0x7f0a0223;
    public static int https_info_text = 0x7f0a0224;
    public static int https_radio_button = 0x7f0a0225;
    public static int imageView36 = 0x7f0a0232;
    public static int items = 0x7f0a024f;
    public static int linkcheck = 0x7f0a0282;
    public static int loading_progress_bar = 0x7f0a028e;
    public static int loading_progress_layout = 0x7f0a028f;
    public static int loading_text = 0x7f0a0290;
    public static int login_button = 0x7f0a0298;
    public static int login_failed_group = 0x7f0a0299;
    public static int login_help_button = 0x7f0a029a;
    public static int login_local_layout = 0x7f0a029b;
    public static int login_locally = 0x7f0a029c;
    public static int login_main_layout = 0x7f0a029d;
    public static int login_pg_bar = 0x7f0a029e;
    public static int login_spinner = 0x7f0a029f;
    public static int login_using_saml = 0x7f0a02a0;
    public static int login_view = 0x7f0a02a1;
    public static int logo = 0x7f0a02a2;
    public static int logo_layout = 0x7f0a02a4;
    public static int main1 = 0x7f0a02b0;
    public static int main_layout = 0x7f0a02b1;
    public static int me_image = 0x7f0a02cd;
    public static int multiple_server_view = 0x7f0a02fc;
    public static int new_time_out_interval = 0x7f0a031e;
    public static int note_1 = 0x7f0a0325;
    public static int note_1_layout = 0x7f0a0326;
    public static int note_2 = 0x7f0a0327;
    public static int note_2_layout = 0x7f0a0328;
    public static int note_layout = 0x7f0a0329;
    public static int note_title = 0x7f0a032a;
    public static int ok_button = 0x7f0a0344;
    public static int on_board_buttons = 0x7f0a0349;
    public static int on_board_connect_to_own_server = 0x7f0a034a;
    public static int on_board_try_demo = 0x7f0a034b;
    public static int on_boarding_circle_1 = 0x7f0a034c;
    public static int on_boarding_circle_2 = 0x7f0a034d;
    public static int on_boarding_circle_3 = 0x7f0a034e;
    public static int on_boarding_circle_4 = 0x7f0a034f;
    public static int on_boarding_circle_5 = 0x7f0a0350;
    public static int on_boarding_circle_6 = 0x7f0a0351;
    public static int on_boarding_image = 0x7f0a0352;
    public static int on_boarding_info = 0x7f0a0353;
    public static int on_boarding_marker_container = 0x7f0a0354;
    public static int on_boarding_text_msg = 0x7f0a0355;
    public static int on_boarding_view_pager = 0x7f0a0356;
    public static int onboarding_bottom_msg = 0x7f0a0357;
    public static int original_error_message = 0x7f0a0368;
    public static int part2_layout = 0x7f0a0376;
    public static int pass_bg = 0x7f0a0377;
    public static int pass_word = 0x7f0a0378;
    public static int port_bg = 0x7f0a038d;
    public static int port_no = 0x7f0a038e;
    public static int port_no_view = 0x7f0a038f;
    public static int preview_layout = 0x7f0a0395;
    public static int problem_in_authentication = 0x7f0a0398;
    public static int prod_name = 0x7f0a0399;
    public static int progressBar = 0x7f0a039c;
    public static int protocol_layout = 0x7f0a039f;
    public static int protocol_radio_grp = 0x7f0a03a0;
    public static int radiobutton = 0x7f0a03a8;
    public static int resend_otp = 0x7f0a03b9;
    public static int resend_otp_layout = 0x7f0a03ba;
    public static int rooted_alert_text_layout = 0x7f0a03c7;
    public static int rooted_alert_title = 0x7f0a03c8;
    public static int rounded_text = 0x7f0a03ca;
    public static int saml_layout = 0x7f0a03cf;
    public static int save_button = 0x7f0a03d1;
    public static int saved_server_1 = 0x7f0a03d4;
    public static int saved_server_10 = 0x7f0a03d5;
    public static int saved_server_2 = 0x7f0a03d6;
    public static int saved_server_3 = 0x7f0a03d7;
    public static int saved_server_4 = 0x7f0a03d8;
    public static int saved_server_5 = 0x7f0a03d9;
    public static int saved_server_6 = 0x7f0a03da;
    public static int saved_server_7 = 0x7f0a03db;
    public static int saved_server_8 = 0x7f0a03dc;
    public static int saved_server_9 = 0x7f0a03dd;
    public static int scroll = 0x7f0a03e7;
    public static int scrollView = 0x7f0a03ea;
    public static int scrollview = 0x7f0a03ed;
    public static int second = 0x7f0a03fc;
    public static int security_icon = 0x7f0a03fe;
    public static int selected_server = 0x7f0a0401;
    public static int separator_layout = 0x7f0a0404;
    public static int server_actions = 0x7f0a0407;
    public static int server_bg = 0x7f0a0408;
    public static int server_details_layout = 0x7f0a040a;
    public static int server_details_string = 0x7f0a040b;
    public static int server_entry_view = 0x7f0a040c;
    public static int server_hint = 0x7f0a040d;
    public static int server_name = 0x7f0a040e;
    public static int server_name_view = 0x7f0a0410;
    public static int server_page_title = 0x7f0a0411;
    public static int server_pg_bar = 0x7f0a0412;
    public static int server_radio_group = 0x7f0a0413;
    public static int server_url = 0x7f0a0414;
    public static int server_url_layout = 0x7f0a0415;
    public static int server_view = 0x7f0a0416;
    public static int serverlabel = 0x7f0a0417;
    public static int serverurl = 0x7f0a0418;
    public static int sub1 = 0x7f0a046a;
    public static int tfa_error_text = 0x7f0a04b8;
    public static int tfa_error_text_layout = 0x7f0a04b9;
    public static int tfa_otp = 0x7f0a04ba;
    public static int tfa_otp_text_layout = 0x7f0a04bb;
    public static int tfa_parent_layout = 0x7f0a04bc;
    public static int third = 0x7f0a04bf;
    public static int time_out_layout = 0x7f0a04c6;
    public static int timeout_interval = 0x7f0a04ca;
    public static int title = 0x7f0a04cb;
    public static int titleTextView = 0x7f0a04d8;
    public static int title_section = 0x7f0a04da;
    public static int toolbar_mock = 0x7f0a04e2;
    public static int top_frame = 0x7f0a04ed;
    public static int url_preview_text = 0x7f0a050e;
    public static int user_bg = 0x7f0a0512;
    public static int user_name = 0x7f0a0513;
    public static int viewFlipper = 0x7f0a0526;
    public static int visit_website = 0x7f0a0532;
    public static int webView = 0x7f0a0534;
    public static int webview = 0x7f0a0535;
    public static int zero = 0x7f0a0544;
    public static int zero_1 = 0x7f0a0545;
    public static int zoho = 0x7f0a0546;

    private id() {}
  }

  public static final class layout {
    public static int dialog_login_single_choice_list = 0x7f0d0054;
    public static int dynamic_webview_activity = 0x7f0d005b;
    public static int fragment_login = 0x7f0d0066;
    public static int fragment_login_module_troubleshoot = 0x7f0d0067;
    public static int fragment_login_module_welcome_screen = 0x7f0d0068;
    public static int fragment_new_welcome_screen = 0x7f0d0069;
    public static int fragment_on_boarding = 0x7f0d006a;
    public static int layout_security_alert = 0x7f0d007c;
    public static int login = 0x7f0d0088;
    public static int login_bottom_sheet = 0x7f0d0089;
    public static int login_divider = 0x7f0d008a;
    public static int login_tfa_fragment = 0x7f0d008b;
    public static int login_web_view = 0x7f0d008c;
    public static int loginerrordialog = 0x7f0d008d;
    public static int loginerrormessage = 0x7f0d008e;
    public static int main_activity = 0x7f0d0096;
    public static int multiple_server_list = 0x7f0d00c7;
    public static int saveerrordialog = 0x7f0d00ed;
    public static int saveerrormessage = 0x7f0d00ee;
    public static int show_loader = 0x7f0d00f3;
    public static int spinner_dropdown_item = 0x7f0d00f8;
    public static int time_out_dialog = 0x7f0d00fd;

    private layout() {}
  }

  public static final class raw {
    public static int server_certificates = 0x7f130000;

    private raw() {}
  }

  public static final class string {
    public static int add_server = 0x7f140047;
    public static int apm_api_key = 0x7f140068;
    public static int apm_build_no = 0x7f140069;
    public static int apm_play_store = 0x7f14006a;
    public static int apm_troubleshooting = 0x7f14006b;
    public static int app_name = 0x7f14006d;
    public static int cancel = 0x7f1400e4;
    public static int choose_authentication = 0x7f1400fc;
    public static int close_the_app = 0x7f140106;
    public static int common_error = 0x7f140108;
    public static int common_save_error_message = 0x7f140119;
    public static int configure_server = 0x7f14011c;
    public static int connect_to_own_server = 0x7f14011e;
    public static int connect_to_own_server_desc = 0x7f14011f;
    public static int connect_to_own_server_desc1 = 0x7f140120;
    public static int connect_to_own_server_desc2 = 0x7f140121;
    public static int connect_to_own_server_desc_apm = 0x7f140122;
    public static int connect_to_own_server_desc_fwa = 0x7f140123;
    public static int connect_to_own_server_desc_ncm = 0x7f140124;
    public static int connect_to_own_server_desc_nfa = 0x7f140125;
    public static int connect_to_own_server_desc_opm = 0x7f140126;
    public static int connect_to_own_server_desc_opu = 0x7f140127;
    public static int connect_to_server = 0x7f140128;
    public static int copyright_zoho = 0x7f14012c;
    public static int delete = 0x7f140146;
    public static int domain_http = 0x7f14015f;
    public static int domain_https = 0x7f140160;
    public static int encryption_generic_error = 0x7f140166;
    public static int establishing_connection = 0x7f14016c;
    public static int fwa_play_store = 0x7f140189;
    public static int fwade_not_supported_error = 0x7f14018a;
    public static int fwastd_not_supported_error = 0x7f14018b;
    public static int https_info = 0x7f140206;
    public static int is_radius_enabled = 0x7f140221;
    public static int key_domain_names = 0x7f140231;
    public static int key_login_IphoneAuth = 0x7f140235;
    public static int key_login_api = 0x7f140236;
    public static int key_login_build_no = 0x7f140237;
    public static int key_login_details = 0x7f140238;
    public static int key_login_error_message = 0x7f140239;
    public static int key_login_message = 0x7f14023a;
    public static int key_product = 0x7f14023d;
    public static int key_status = 0x7f14023f;
    public static int loading = 0x7f140276;
    public static int login_locally = 0x7f14027b;
    public static int login_login_text = 0x7f14027c;
    public static int login_register_for_live_demo = 0x7f14027e;
    public static int login_save_text = 0x7f14027f;
    public static int login_troubleshoot_bullet = 0x7f140281;
    public static int login_troubleshoot_dismiss = 0x7f140282;
    public static int login_troubleshoot_errortype_1 = 0x7f140283;
    public static int login_troubleshoot_errortype_2 = 0x7f140284;
    public static int login_troubleshoot_login_failed_message1 = 0x7f140285;
    public static int login_troubleshoot_login_failed_message2 = 0x7f140286;
    public static int login_troubleshoot_more_opmanager = 0x7f140287;
    public static int login_troubleshoot_server_not_reachable_0 = 0x7f140288;
    public static int login_troubleshoot_server_not_reachable_0_1 = 0x7f140289;
    public static int login_troubleshoot_server_not_reachable_0_bold = 0x7f14028a;
    public static int login_troubleshoot_server_not_reachable_0_bold_apm = 0x7f14028b;
    public static int login_troubleshoot_server_not_reachable_0_prefix = 0x7f14028c;
    public static int login_troubleshoot_server_not_reachable_1 = 0x7f14028d;
    public static int login_troubleshoot_server_not_reachable_2 = 0x7f14028e;
    public static int login_troubleshoot_server_not_reachable_3 = 0x7f14028f;
    public static int login_troubleshoot_server_not_reachable_4 = 0x7f140290;
    public static int login_troubleshoot_server_not_reachable_5 = 0x7f140291;
    public static int login_troubleshoot_session_expired = 0x7f140292;
    public static int login_troubleshoot_support_mail = 0x7f140293;
    public static int login_troubleshooting_title = 0x7f140294;
    public static int login_update_app = 0x7f140295;
    public static int login_using_idp = 0x7f140297;
    public static int mobileapp_warning_ssl_expired = 0x7f140306;
    public static int ncm_play_store = 0x7f140355;
    public static int ncm_product_upgrade = 0x7f140356;
    public static int nfa_play_store = 0x7f140369;
    public static int no_network = 0x7f140375;
    public static int note = 0x7f14037d;
    public static int note_1 = 0x7f14037e;
    public static int note_2 = 0x7f14037f;
    public static int note_3 = 0x7f140380;
    public static int ok_button = 0x7f140387;
    public static int opm_play_store = 0x7f14038e;
    public static int opu_play_store = 0x7f140390;
    public static int password = 0x7f140398;
    public static int password_field_error = 0x7f140399;
    public static int password_hint = 0x7f14039a;
    public static int ping_sucess_error_message = 0x7f1403a8;
    public static int ping_sucess_error_messgae = 0x7f1403a9;
    public static int port_field_error = 0x7f1403b3;
    public static int port_hint = 0x7f1403b4;
    public static int port_number_hint = 0x7f1403b5;
    public static int problem_in_authentication = 0x7f1403c3;
    public static int product_apm = 0x7f1403c4;
    public static int product_fwa = 0x7f1403c6;
    public static int product_mismatch_error = 0x7f1403c7;
    public static int product_ncm = 0x7f1403c8;
    public static int product_nfa = 0x7f1403c9;
    public static int product_not_supported_error = 0x7f1403ca;
    public static int product_opm = 0x7f1403cb;
    public static int product_opu = 0x7f1403cc;
    public static int protocol = 0x7f1403ce;
    public static int re_login = 0x7f1403d5;
    public static int rooted_device_alert = 0x7f1403e3;
    public static int rooted_device_alert_1 = 0x7f1403e4;
    public static int rooted_device_alert_2 = 0x7f1403e5;
    public static int saml_no_account_error = 0x7f1403e9;
    public static int saml_unknown_error = 0x7f1403ea;
    public static int server_field_error = 0x7f1403fd;
    public static int server_name = 0x7f1403ff;
    public static int servername_hint = 0x7f140400;
    public static int support_emailaddress = 0x7f14043c;
    public static int tap_to_retry = 0x7f140443;
    public static int title_server_details = 0x7f140459;
    public static int totp_not_configured = 0x7f1404c0;
    public static int try_our_demo_server = 0x7f1404ca;
    public static int try_our_demo_server_desc = 0x7f1404cb;
    public static int try_our_demo_server_small = 0x7f1404cc;
    public static int url_apm_domain = 0x7f1404e2;
    public static int url_domain = 0x7f1404e4;
    public static int url_domain_login = 0x7f1404e5;
    public static int url_license_detail = 0x7f1404e6;
    public static int url_login = 0x7f1404e7;
    public static int url_login_apm = 0x7f1404e8;
    public static int url_preview = 0x7f1404ec;
    public static int url_radius_login = 0x7f1404ed;
    public static int url_tfa_login = 0x7f1404ee;
    public static int user_name = 0x7f1404f3;
    public static int user_name_hint = 0x7f1404f4;
    public static int username_field_error = 0x7f1404f5;
    public static int visit_webite = 0x7f1404fd;
    public static int your_device_has_been_rooted = 0x7f140512;

    private string() {}
  }

  public static final class style {
    public static int BottomSheetDialogTheme = 0x7f15012c;
    public static int CustomBottomSheetStyle = 0x7f150131;
    public static int CustomShapeAppearance = 0x7f150132;
    public static int EditTextAppearance = 0x7f150139;
    public static int EditTextHintAppearance = 0x7f15013a;
    public static int HelperTextApprerance = 0x7f15013e;
    public static int InputError = 0x7f15013f;
    public static int Login_module_theme = 0x7f150140;
    public static int Login_module_theme_dialogs = 0x7f150141;
    public static int OutlinedRoundedBox = 0x7f15015d;
    public static int RadioButtonStyleInLogin = 0x7f15016f;
    public static int RadioButtonStyleInLoginProtocol = 0x7f150170;

    private style() {}
  }
}
