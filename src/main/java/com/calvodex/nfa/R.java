package com.calvodex.nfa;

public final class R {
  private R() {}

  public static final class color {
    public static int dashboard_alien_armpit = 0x7f0600a6;

    public static int dashboard_apple_green = 0x7f0600a7;

    public static int dashboard_ball_blue = 0x7f0600a8;

    public static int dashboard_blue_green = 0x7f0600a9;

    public static int dashboard_blueberry = 0x7f0600aa;

    public static int dashboard_border_stroke_color = 0x7f0600ab;

    public static int dashboard_ceil = 0x7f0600ac;

    public static int dashboard_indian_red = 0x7f0600ad;

    public static int dashboard_malachite = 0x7f0600ae;

    public static int dashboard_naples_yellow = 0x7f0600af;

    public static int dashboard_new_york_pink = 0x7f0600b0;

    public static int dashboard_pale_violet = 0x7f0600b1;

    public static int dashboard_picton_blue = 0x7f0600b2;

    public static int dashboard_rose_quartz = 0x7f0600b3;

    public static int dashboard_satin_sheen_gold = 0x7f0600b4;

    public static int dashboard_sunset_orange = 0x7f0600b5;

    public static int dashboard_turquoise = 0x7f0600b6;

    public static int dashboard_very_light_blue = 0x7f0600b7;

    public static int dashboard_yellow_orange = 0x7f0600b8;

    public static int ic_launcher_background = 0x7f0600ff;

    public static int linked_in_brand_color = 0x7f060105;

    public static int linked_in_brand_color_border = 0x7f060106;

    public static int severity_attention = 0x7f0603d7;

    public static int severity_clear = 0x7f0603d8;

    public static int severity_critical = 0x7f0603d9;

    public static int severity_not_monitored = 0x7f0603da;

    public static int severity_service_down = 0x7f0603db;

    public static int severity_trouble = 0x7f0603dc;

    public static int severity_unmanaged = 0x7f0603dd;

    public static int text_disabled = 0x7f0603f9;

    public static int text_green = 0x7f0603fa;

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

    public static int tint_light_grey = 0x7f060410;

    public static int tint_notes = 0x7f060411;

    public static int tint_surface = 0x7f060412;

    public static int tools_border_stroke_color = 0x7f060414;

    private color() {}
  }

  public static final class drawable {
    public static int firewall_me_logo = 0x7f0800ed;

    public static int ic_alarms = 0x7f080103;

    public static int ic_dashboard = 0x7f080124;

    public static int ic_feedback = 0x7f080130;

    public static int ic_inventory = 0x7f080139;

    public static int ic_launcher_foreground = 0x7f08013f;

    public static int ic_rate_us = 0x7f080161;

    public static int ic_settings = 0x7f080169;

    public static int ic_tools = 0x7f080177;

    public static int ic_visibility = 0x7f08017c;

    public static int ic_visibility_off = 0x7f08017d;

    public static int ic_wlc = 0x7f080181;

    public static int calvodex_splash = 0x7f0801aa;

    public static int opm_plus_promotion_illustration = 0x7f0801f2;

    public static int promotion_border = 0x7f0801f7;

    private drawable() {}
  }

  public static final class id {
    public static int AnalyticsFragment = 0x7f0a0001;

    public static int aboutUsFragment = 0x7f0a0016;

    public static int about_layout = 0x7f0a0017;

    public static int ack_progress = 0x7f0a003d;

    public static int action_nav_settings_to_aboutUsFragment = 0x7f0a0053;

    public static int action_nav_settings_to_analyticsFragment = 0x7f0a0054;

    public static int action_nav_settings_to_personalizeFragment = 0x7f0a0055;

    public static int action_nav_settings_to_serverDetailsFragment = 0x7f0a0056;

    public static int addBtn = 0x7f0a0064;

    public static int add_notes = 0x7f0a0065;

    public static int alarmDetail_mainLayout = 0x7f0a006b;

    public static int alarm_message = 0x7f0a006c;

    public static int alarm_technician = 0x7f0a006e;

    public static int alarm_time = 0x7f0a006f;

    public static int app_bar_main = 0x7f0a0084;

    public static int applied_filters = 0x7f0a008a;

    public static int applied_filters_section = 0x7f0a008b;

    public static int btn_acknowledge_image = 0x7f0a00c3;

    public static int btn_add_note = 0x7f0a00c4;

    public static int btn_add_note_image = 0x7f0a00c5;

    public static int btn_add_note_text = 0x7f0a00c6;

    public static int btn_clear = 0x7f0a00c7;

    public static int btn_clear_image = 0x7f0a00c8;

    public static int btn_clear_text = 0x7f0a00c9;

    public static int btn_delete = 0x7f0a00ca;

    public static int btn_delete_image = 0x7f0a00cb;

    public static int btn_delete_text = 0x7f0a00cc;

    public static int btn_group = 0x7f0a00cd;

    public static int btn_more = 0x7f0a00d0;

    public static int btn_more_image = 0x7f0a00d1;

    public static int btn_more_text = 0x7f0a00d2;

    public static int btn_ok = 0x7f0a00d3;

    public static int btn_open_linked = 0x7f0a00d4;

    public static int btn_ping = 0x7f0a00d5;

    public static int btn_ping_image = 0x7f0a00d6;

    public static int btn_ping_text = 0x7f0a00d7;

    public static int btn_traceroute = 0x7f0a00d8;

    public static int btn_traceroute_image = 0x7f0a00d9;

    public static int btn_traceroute_text = 0x7f0a00da;

    public static int build_No = 0x7f0a00db;

    public static int build_layout = 0x7f0a00dc;

    public static int cancelBtn = 0x7f0a00e3;

    public static int category = 0x7f0a00e8;

    public static int clear_text_icon = 0x7f0a0101;

    public static int clear_text_icon_container = 0x7f0a0102;

    public static int common_applied_filters = 0x7f0a0115;

    public static int common_error = 0x7f0a0116;

    public static int common_loader = 0x7f0a0117;

    public static int common_searchbar = 0x7f0a0119;

    public static int common_toolbar = 0x7f0a011a;

    public static int container = 0x7f0a0129;

    public static int content = 0x7f0a012b;

    public static int device = 0x7f0a016f;

    public static int divider = 0x7f0a018b;

    public static int drawer_layout = 0x7f0a0198;

    public static int dropDownIcon = 0x7f0a019a;

    public static int dropDownIconContainer = 0x7f0a019b;

    public static int dropdown_separator = 0x7f0a019f;

    public static int et_notes = 0x7f0a01b7;

    public static int event_last_updated = 0x7f0a01b8;

    public static int event_message = 0x7f0a01b9;

    public static int event_status_color = 0x7f0a01ba;

    public static int events_icon = 0x7f0a01bb;

    public static int events_list = 0x7f0a01bc;

    public static int events_title = 0x7f0a01bd;

    public static int expires_On = 0x7f0a01c1;

    public static int expiry_layout = 0x7f0a01c2;

    public static int fab = 0x7f0a01c3;

    public static int filterButtonGroup = 0x7f0a01cc;

    public static int filterIcon = 0x7f0a01cd;

    public static int filter_apply = 0x7f0a01ce;

    public static int filter_container = 0x7f0a01cf;

    public static int filter_group = 0x7f0a01d1;

    public static int filter_reset = 0x7f0a01d3;

    public static int filters_count = 0x7f0a01d4;

    public static int frame_events = 0x7f0a01f5;

    public static int frame_notes = 0x7f0a01f7;

    public static int ic_acknowledgement = 0x7f0a0228;

    public static int imageView = 0x7f0a0231;

    public static int in_page_loader = 0x7f0a0235;

    public static int infoText = 0x7f0a023a;

    public static int ledition_layout = 0x7f0a0272;

    public static int legendColor = 0x7f0a0277;

    public static int legendString = 0x7f0a0278;

    public static int librariesFragment = 0x7f0a0279;

    public static int license_Type = 0x7f0a027a;

    public static int license_edition = 0x7f0a027b;

    public static int licensed_To = 0x7f0a027c;

    public static int loader = 0x7f0a028a;

    public static int lto_layout = 0x7f0a02a8;

    public static int ltype_layout = 0x7f0a02aa;

    public static int message = 0x7f0a02d3;

    public static int more_options = 0x7f0a02e3;

    public static int navPromotionView = 0x7f0a0302;

    public static int nav_alarm_details = 0x7f0a0303;

    public static int nav_alarms = 0x7f0a0304;

    public static int nav_alarms_new = 0x7f0a0305;

    public static int nav_dashboard = 0x7f0a0307;

    public static int nav_host_fragment_main = 0x7f0a0309;

    public static int nav_inventory_list_page = 0x7f0a030a;

    public static int nav_settings = 0x7f0a030b;

    public static int nav_tools = 0x7f0a030c;

    public static int nav_view = 0x7f0a030d;

    public static int nav_widgetdetail = 0x7f0a030e;

    public static int netflow_app_navigation = 0x7f0a0318;

    public static int notes_icon = 0x7f0a032d;

    public static int notes_last_updated = 0x7f0a032e;

    public static int notes_list = 0x7f0a032f;

    public static int notes_list_empty_view = 0x7f0a0330;

    public static int notes_loading = 0x7f0a0331;

    public static int notes_message = 0x7f0a0332;

    public static int notes_title = 0x7f0a0333;

    public static int ok_button = 0x7f0a0344;

    public static int personalizeFragment = 0x7f0a0381;

    public static int port_number = 0x7f0a0390;

    public static int portno_layout = 0x7f0a0391;

    public static int product_details_layout = 0x7f0a039a;

    public static int progress = 0x7f0a039b;

    public static int recycler_view_list = 0x7f0a03af;

    public static int refreshButton = 0x7f0a03b0;

    public static int root_alarms = 0x7f0a03c4;

    public static int searchContainer = 0x7f0a03ef;

    public static int searchTextInputEditText = 0x7f0a03f0;

    public static int section = 0x7f0a03fd;

    public static int serverDetailsFragment = 0x7f0a0406;

    public static int server_details_layout = 0x7f0a040a;

    public static int server_name = 0x7f0a040e;

    public static int server_name_layout = 0x7f0a040f;

    public static int source = 0x7f0a0445;

    public static int status_color = 0x7f0a0467;

    public static int supp_email_layout = 0x7f0a0470;

    public static int support_email = 0x7f0a0472;

    public static int swipe_2_refresh = 0x7f0a0474;

    public static int tabs = 0x7f0a0486;

    public static int technician = 0x7f0a0496;

    public static int time_elapsed = 0x7f0a04c1;

    public static int time_filter = 0x7f0a04c2;

    public static int title = 0x7f0a04cb;

    public static int title_of_the_dialog = 0x7f0a04d9;

    public static int toolbar = 0x7f0a04e0;

    public static int tools_dns_resolver = 0x7f0a04e4;

    public static int tools_mac_address_details = 0x7f0a04e5;

    public static int tools_mac_address_resolver = 0x7f0a04e6;

    public static int tools_mac_ip_list = 0x7f0a04e7;

    public static int tools_ping = 0x7f0a04e8;

    public static int tools_snmp_ping = 0x7f0a04e9;

    public static int tools_trace_route = 0x7f0a04ea;

    public static int tv_dot = 0x7f0a0506;

    public static int user_name = 0x7f0a0513;

    public static int username_layout = 0x7f0a0515;

    public static int version = 0x7f0a0520;

    public static int view_pager = 0x7f0a0529;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0d0025;

    public static int add_notes_layout = 0x7f0d0027;

    public static int alarms_layout_with_refresh = 0x7f0d0028;

    public static int app_bar_main = 0x7f0d002b;

    public static int common_applied_filters_layout = 0x7f0d0036;

    public static int common_error_info_layout = 0x7f0d0037;

    public static int common_filter_list_fragment = 0x7f0d0038;

    public static int common_legend_view = 0x7f0d0039;

    public static int common_loading_layout = 0x7f0d003a;

    public static int common_results_layout = 0x7f0d003b;

    public static int common_swipe_to_refresh_recycler_layout = 0x7f0d003c;

    public static int common_swiper_fragment = 0x7f0d003d;

    public static int custom_listview_searchbar = 0x7f0d0041;

    public static int dialog_invalid_api_relogin = 0x7f0d0053;

    public static int fragment_alarm_details_new = 0x7f0d0064;

    public static int fragment_alarms = 0x7f0d0065;

    public static int layout_settings = 0x7f0d007d;

    public static int list_item_alarms = 0x7f0d0080;

    public static int list_item_event = 0x7f0d0081;

    public static int list_item_notes = 0x7f0d0083;

    public static int netflow_common_toolbar = 0x7f0d00ca;

    public static int netflow_content_main = 0x7f0d00cb;

    public static int nfa_fragment_libraries = 0x7f0d00cd;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_round = 0x7f100001;

    private mipmap() {}
  }

  public static final class navigation {
    public static int netflow_app_navigation = 0x7f110000;

    private navigation() {}
  }

  public static final class string {
    public static int add = 0x7f140044;

    public static int alarms = 0x7f140055;

    public static int app_name = 0x7f14006d;

    public static int are_you_sure_you_want_to_logout = 0x7f1400bb;

    public static int btn_cancel = 0x7f1400d3;

    public static int common_error = 0x7f140108;

    public static int connect_to_own_server_desc = 0x7f14011f;

    public static int connect_to_own_server_desc_apm = 0x7f140122;

    public static int copyright_zoho = 0x7f14012c;

    public static int delete = 0x7f140146;

    public static int do_not_show_again = 0x7f14015e;

    public static int feedback = 0x7f140177;

    public static int https_text = 0x7f140207;

    public static int inventory = 0x7f14021c;

    public static int learn_more = 0x7f140254;

    public static int linked_in_url = 0x7f14026b;

    public static int login_troubleshoot_bullet = 0x7f140281;

    public static int login_troubleshoot_dismiss = 0x7f140282;

    public static int login_troubleshoot_errortype_1 = 0x7f140283;

    public static int login_troubleshoot_errortype_2 = 0x7f140284;

    public static int login_troubleshoot_login_failed_message1 = 0x7f140285;

    public static int login_troubleshoot_login_failed_message2 = 0x7f140286;

    public static int login_troubleshoot_more_opmanager = 0x7f140287;

    public static int login_troubleshoot_server_not_reachable_1 = 0x7f14028d;

    public static int login_troubleshoot_server_not_reachable_2 = 0x7f14028e;

    public static int login_troubleshoot_server_not_reachable_3 = 0x7f14028f;

    public static int login_troubleshoot_support_mail = 0x7f140293;

    public static int login_troubleshooting_title = 0x7f140294;

    public static int logout = 0x7f140298;

    public static int menu_dashboard = 0x7f140303;

    public static int nfa_details = 0x7f14035c;

    public static int note_1 = 0x7f14037e;

    public static int note_2 = 0x7f14037f;

    public static int ok = 0x7f140386;

    public static int opm_plus_ad_content = 0x7f14038f;

    public static int others = 0x7f140391;

    public static int please_re_login = 0x7f1403af;

    public static int preview_first_subtext = 0x7f1403b7;

    public static int problem_in_authentication = 0x7f1403c3;

    public static int product_mismatch_error = 0x7f1403c7;

    public static int rate_us = 0x7f1403d4;

    public static int re_login = 0x7f1403d5;

    public static int rooted_device_alert = 0x7f1403e3;

    public static int session_expired = 0x7f140405;

    public static int settings = 0x7f140408;

    public static int sharealarm_mail_subject = 0x7f140414;

    public static int support_emailaddress = 0x7f14043c;

    public static int tools = 0x7f14045c;

    public static int with = 0x7f14050c;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_nfa = 0x7f150084;

    public static int MyActionBar = 0x7f150159;

    public static int RoundCorneredTabLayoutStyle = 0x7f150171;

    public static int Theme_Login = 0x7f150265;

    public static int Theme_nfa = 0x7f1502b4;

    private style() {}
  }

  public static final class xml {
    public static int data_extraction_rules = 0x7f170000;

    public static int locales_config = 0x7f170002;

    private xml() {}
  }
}
