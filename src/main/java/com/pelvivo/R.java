package com.pelvivo;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int cross_fade_in = 0x7f01001a;
        public static int cross_fade_out = 0x7f01001b;
    }

    public static final class array {
        private array() {}

        public static int barcolors_array = 0x7f030005;
        public static int colors_array = 0x7f030006;
    }

    public static final class attr {
        private attr() {}

        public static int font1 = 0x7f040231;
        public static int fontName = 0x7f040233;
        public static int fontNamev11 = 0x7f040234;
        public static int metaButtonBarButtonStyle = 0x7f040350;
        public static int metaButtonBarStyle = 0x7f040351;
        public static int monserratFontName = 0x7f04035f;
        public static int mySwitchStyleAttr = 0x7f04038f;
        public static int textAllCaps1 = 0x7f0404a6;
        public static int textColorHighlight = 0x7f0404d2;
        public static int textColorHint = 0x7f0404d3;
        public static int textColorLink = 0x7f0404d4;
        public static int textFontName = 0x7f0404d8;
        public static int textSize = 0x7f0404e7;
        public static int textStyle = 0x7f0404e9;
        public static int typeface = 0x7f040546;
        public static int varelaFontName = 0x7f04054d;
    }

    public static final class color {
        private color() {}

        public static int black_overlay = 0x7f06007e;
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
    }

    public static final class dimen {
        private dimen() {}

        public static int alarm_primary = 0x7f070055;
        public static int alarm_secondary = 0x7f070056;
        public static int alarm_thirdinary = 0x7f070057;
        public static int axis_title = 0x7f07005c;
        public static int bar_summmary_font = 0x7f070061;
        public static int bar_summmary_font_preview = 0x7f070062;
        public static int bar_summmary_font_value = 0x7f070063;
        public static int bar_summmary_value = 0x7f070064;
        public static int bullet = 0x7f070068;
        public static int bullet_widget = 0x7f070069;
        public static int dashboard_border_stroke_width = 0x7f07007b;
        public static int dashboard_module_action_bar_padding_start = 0x7f07007c;
        public static int dimen_status = 0x7f0700b7;
        public static int heatmap_sqaure = 0x7f0700c9;
        public static int legend_height = 0x7f0700dc;
        public static int listview_item_height = 0x7f0700e6;
        public static int mobile_actionbar_title_size = 0x7f0702a1;
        public static int monitoring_subnet_global = 0x7f0702a2;
        public static int pchartgridheight = 0x7f07037b;
        public static int pchartgridheight_0 = 0x7f07037c;
        public static int pchartgridheight_sla = 0x7f07037d;
        public static int pchartwidth = 0x7f07037e;
        public static int pchartwidth_0 = 0x7f07037f;
        public static int piechart_height = 0x7f070380;
        public static int previewHeader = 0x7f070383;
        public static int preview_gridlayout_height = 0x7f070384;
        public static int previewcontent = 0x7f070385;
        public static int spacing = 0x7f070390;
        public static int summaryBar_global = 0x7f070396;
        public static int summary_name = 0x7f070399;
        public static int toast_height = 0x7f0703a1;
        public static int widgetNoDataHeight = 0x7f0703ad;
        public static int widget_expanded_table_font_size = 0x7f0703ae;
        public static int widget_expanded_table_row_padding_vertical = 0x7f0703af;
        public static int widget_padding_vertical = 0x7f0703b1;
        public static int widget_preview_card_corner_radius = 0x7f0703b2;
        public static int widget_preview_card_elevation = 0x7f0703b3;
        public static int widget_preview_card_margin_horizontal = 0x7f0703b4;
        public static int widget_preview_card_margin_vertical = 0x7f0703b5;
        public static int widget_preview_list_divider_height = 0x7f0703b6;
        public static int widget_preview_table_content_vertical_padding = 0x7f0703b7;
        public static int widget_preview_table_font_size = 0x7f0703b8;
        public static int widget_preview_table_header_font_size = 0x7f0703b9;
        public static int widget_preview_table_padding_horizontal = 0x7f0703ba;
        public static int widget_preview_table_padding_vertical = 0x7f0703bb;
        public static int widget_preview_table_row_padding_vertical = 0x7f0703bc;
        public static int widgetheight = 0x7f0703bd;
        public static int width_bar1 = 0x7f0703be;
        public static int width_bar2 = 0x7f0703bf;
        public static int width_grid = 0x7f0703c0;
    }

    public static final class drawable {
        private drawable() {}

        public static int blue_background = 0x7f0800a6;
        public static int down_a = 0x7f0800d6;
        public static int dropdown = 0x7f0800dd;
        public static int group_indicator = 0x7f0800f0;
        public static int ic_arrow_upward = 0x7f08010b;
        public static int ic_device_dash1 = 0x7f080127;
        public static int ic_main_search = 0x7f080146;
        public static int loading_rotate = 0x7f08018f;
        public static int marker_left = 0x7f0801ab;
        public static int marker_right = 0x7f0801ac;
        public static int menu_vertical = 0x7f0801ba;
        public static int net_off = 0x7f0801e2;
        public static int radio_circle = 0x7f0801fd;
        public static int round_cornered_tabs_selector = 0x7f080201;
        public static int shape_circle = 0x7f080209;
        public static int shape_circle_hollow = 0x7f08020a;
        public static int up_a = 0x7f080224;
    }

    public static final class font {
        private font() {}

        public static int roboto_bold = 0x7f090000;
        public static int roboto_medium = 0x7f090001;
        public static int roboto_regular = 0x7f090002;
        public static int roboto_regular_condensed = 0x7f090003;
        public static int roboto_regular_italic = 0x7f090004;
    }

    public static final class id {
        private id() {}

        public static int aboutus = 0x7f0a0019;
        public static int acard_view = 0x7f0a001a;
        public static int actionbar_sub_title = 0x7f0a005d;
        public static int actionbar_title = 0x7f0a005e;
        public static int actionlayout = 0x7f0a005f;
        public static int alarm_message = 0x7f0a006c;
        public static int alarm_selectedtext = 0x7f0a006d;
        public static int alarms = 0x7f0a0070;
        public static int alarmselector = 0x7f0a0071;
        public static int barChartArea = 0x7f0a00a9;
        public static int bitimage = 0x7f0a00b4;
        public static int bullet = 0x7f0a00dd;
        public static int card_view = 0x7f0a00e6;
        public static int category = 0x7f0a00e8;
        public static int chartArea = 0x7f0a00f5;
        public static int chart_layout = 0x7f0a00f7;
        public static int click = 0x7f0a0103;
        public static int container = 0x7f0a0129;
        public static int container_db = 0x7f0a012a;
        public static int count_layout = 0x7f0a013b;
        public static int dash_drop = 0x7f0a014c;
        public static int dash_main_layout = 0x7f0a014d;
        public static int dash_sub_title = 0x7f0a014e;
        public static int dash_subtitle_layout = 0x7f0a014f;
        public static int dash_swipelayout = 0x7f0a0150;
        public static int dash_title = 0x7f0a0151;
        public static int dashboard = 0x7f0a0152;
        public static int device_ip = 0x7f0a0171;
        public static int device_name = 0x7f0a0172;
        public static int device_name_layout = 0x7f0a0173;
        public static int devices = 0x7f0a0176;
        public static int divider = 0x7f0a018b;
        public static int drop = 0x7f0a0199;
        public static int dropdown_icon = 0x7f0a019c;
        public static int edit = 0x7f0a01a5;
        public static int emptyImage = 0x7f0a01ab;
        public static int emptyMessage = 0x7f0a01ac;
        public static int emptyView = 0x7f0a01ad;
        public static int fab = 0x7f0a01c3;
        public static int favourites = 0x7f0a01c5;
        public static int feedback = 0x7f0a01c6;
        public static int flow_count = 0x7f0a01eb;
        public static int fourlayout = 0x7f0a01f2;
        public static int fourtext = 0x7f0a01f3;
        public static int header = 0x7f0a0209;
        public static int i_empty = 0x7f0a0226;
        public static int i_loadingView = 0x7f0a0227;
        public static int image = 0x7f0a0230;
        public static int imageView = 0x7f0a0231;
        public static int infoText = 0x7f0a023a;
        public static int interface_count = 0x7f0a023d;
        public static int ipaddress_layout = 0x7f0a024a;
        public static int ivGroupIndicator = 0x7f0a0250;
        public static int label = 0x7f0a025f;
        public static int laptop = 0x7f0a0264;
        public static int left_value = 0x7f0a0275;
        public static int legendColor = 0x7f0a0277;
        public static int legendString = 0x7f0a0278;
        public static int list = 0x7f0a0285;
        public static int logout = 0x7f0a02a5;
        public static int main_layout = 0x7f0a02b1;
        public static int mainsub = 0x7f0a02b2;
        public static int monospace = 0x7f0a02dc;
        public static int my_recycler_view = 0x7f0a02fe;
        public static int non_drop_layout = 0x7f0a0321;
        public static int normal = 0x7f0a0323;
        public static int onelayout = 0x7f0a0358;
        public static int onetext = 0x7f0a0359;
        public static int pageLoadingView = 0x7f0a036f;
        public static int pielist = 0x7f0a0384;
        public static int progressBar = 0x7f0a039c;
        public static int refreshButton = 0x7f0a03b0;
        public static int retry = 0x7f0a03bc;
        public static int right_value = 0x7f0a03c2;
        public static int sans = 0x7f0a03d0;
        public static int scanner = 0x7f0a03e0;
        public static int scrollView = 0x7f0a03ea;
        public static int searchActivity = 0x7f0a03ee;
        public static int section = 0x7f0a03fd;
        public static int serif = 0x7f0a0405;
        public static int settings = 0x7f0a041c;
        public static int shape1 = 0x7f0a0422;
        public static int shape2 = 0x7f0a0423;
        public static int subContainer = 0x7f0a046b;
        public static int swipeToRefresh = 0x7f0a0473;
        public static int tabs = 0x7f0a0486;
        public static int text_back_layout = 0x7f0a04ad;
        public static int text_c = 0x7f0a04ae;
        public static int theme_status_bar = 0x7f0a04be;
        public static int title = 0x7f0a04cb;
        public static int tvContent = 0x7f0a0505;
        public static int value = 0x7f0a051f;
    }

    public static final class integer {
        private integer() {}

        public static int header_length = 0x7f0b000b;
    }

    public static final class layout {
        private layout() {}

        public static int action_bar_plugin = 0x7f0d001e;
        public static int activity_dashboard = 0x7f0d0023;
        public static int allchart_layout_v12 = 0x7f0d0029;
        public static int common_error_info_layout = 0x7f0d0037;
        public static int dashboard_divider = 0x7f0d0042;
        public static int dropdown_layout = 0x7f0d0058;
        public static int empty_view = 0x7f0d005d;
        public static int expandablelist = 0x7f0d005e;
        public static int layout_alarm_list_preview = 0x7f0d0077;
        public static int layout_dashgrid_kotlin = 0x7f0d0078;
        public static int layout_loading = 0x7f0d0079;
        public static int legend_view = 0x7f0d007f;
        public static int marker_textview = 0x7f0d0097;
        public static int ncm_child_item = 0x7f0d00c8;
        public static int ncm_group_item = 0x7f0d00c9;
        public static int nfa_devicetree_details_list = 0x7f0d00cc;
        public static int pie_chart_legend_item = 0x7f0d00e4;
        public static int radiogrid_table = 0x7f0d00ea;
        public static int toast = 0x7f0d00fe;
        public static int widget_fragment = 0x7f0d0117;
        public static int widgetdetailfragment = 0x7f0d0118;
    }

    public static final class string {
        private string() {}

        public static int abt_text = 0x7f14002c;
        public static int actionbar_search = 0x7f140041;
        public static int alarms = 0x7f140055;
        public static int alert_builder_ok_button_text = 0x7f140059;
        public static int all_devices = 0x7f14005e;
        public static int all_devices_text = 0x7f14005f;
        public static int all_ifgroups = 0x7f140060;
        public static int all_interfaces = 0x7f140061;
        public static int all_ipgroups = 0x7f140062;
        public static int catg_desktop = 0x7f1400e8;
        public static int catg_domaincrtl = 0x7f1400e9;
        public static int catg_firewall = 0x7f1400ea;
        public static int catg_loadbalancer = 0x7f1400eb;
        public static int catg_printer = 0x7f1400ec;
        public static int catg_router = 0x7f1400ed;
        public static int catg_server = 0x7f1400ee;
        public static int catg_storage = 0x7f1400ef;
        public static int catg_switch = 0x7f1400f0;
        public static int catg_unknw = 0x7f1400f1;
        public static int catg_virtualdevice = 0x7f1400f2;
        public static int catg_voip = 0x7f1400f3;
        public static int catg_wanacc = 0x7f1400f4;
        public static int catg_wanrtt = 0x7f1400f5;
        public static int catg_wireless = 0x7f1400f6;
        public static int close = 0x7f140103;
        public static int dash_alarm_count = 0x7f140135;
        public static int dash_alarms = 0x7f140136;
        public static int dash_delete = 0x7f140137;
        public static int dash_dispname = 0x7f140138;
        public static int dash_error = 0x7f140139;
        public static int dash_fav = 0x7f14013a;
        public static int dash_name = 0x7f14013b;
        public static int dash_showing = 0x7f14013d;
        public static int dash_status = 0x7f14013e;
        public static int dash_total = 0x7f14013f;
        public static int in = 0x7f14020a;
        public static int interface_name = 0x7f140214;
        public static int interfaceip = 0x7f140218;
        public static int invalid_apikey_please_re_login = 0x7f14021b;
        public static int key_alarm_details_events = 0x7f140225;
        public static int key_bus_catg_BusinessDetailsView = 0x7f140226;
        public static int key_bus_views = 0x7f140227;
        public static int key_details = 0x7f140228;
        public static int key_down_devices = 0x7f140232;
        public static int key_infrastructure = 0x7f140234;
        public static int last_15_minutes = 0x7f140242;
        public static int last_24_hours = 0x7f140243;
        public static int last_30_minutes = 0x7f140246;
        public static int last_6_hours = 0x7f140248;
        public static int last_hour = 0x7f14024b;
        public static int last_month_report = 0x7f14024c;
        public static int last_quarter_report = 0x7f14024d;
        public static int last_weekly_report = 0x7f14024e;
        public static int loading_image = 0x7f140277;
        public static int monitoring_interfaces_status = 0x7f140308;
        public static int monserrat = 0x7f140309;
        public static int more_actionbar_edit = 0x7f14030b;
        public static int ninty_days_report = 0x7f14036d;
        public static int no_data_available = 0x7f140373;
        public static int no_network = 0x7f140375;
        public static int no_network_connectivity = 0x7f140376;
        public static int not_reachable_server = 0x7f14037b;
        public static int one_hour = 0x7f14038a;
        public static int out = 0x7f140392;
        public static int receive = 0x7f1403d7;
        public static int seven_days_report = 0x7f140411;
        public static int six_hours = 0x7f14041c;
        public static int tap_to_retry = 0x7f140443;
        public static int thirty_days_report = 0x7f140446;
        public static int time_text = 0x7f14044f;
        public static int title_activity_dashboard = 0x7f140453;
        public static int today = 0x7f14045a;
        public static int today_report = 0x7f14045b;
        public static int twentyfour_hours = 0x7f1404cf;
        public static int unknown_host_exception = 0x7f1404db;
        public static int url_dashlist = 0x7f1404e3;
        public static int url_nfadata_values = 0x7f1404e9;
        public static int url_overviewlist = 0x7f1404ea;
        public static int url_widgetdata = 0x7f1404f0;
        public static int url_widgetlist = 0x7f1404f1;
        public static int varela_round = 0x7f1404f9;
        public static int varelregular = 0x7f1404fa;
        public static int widget_ipam_heatmap_category = 0x7f140501;
        public static int widget_ipam_heatmap_devicename = 0x7f140502;
        public static int widget_ipam_heatmap_dns_name = 0x7f140503;
        public static int widget_ipam_heatmap_ifindex = 0x7f140504;
        public static int widget_ipam_heatmap_ip_address = 0x7f140505;
        public static int widget_ipam_heatmap_mac = 0x7f140506;
        public static int widget_ipam_heatmap_status = 0x7f140507;
        public static int widget_ipam_heatmap_type = 0x7f140508;
        public static int widget_tableview_transmit_text = 0x7f140509;
        public static int widget_tableview_value_label = 0x7f14050a;
        public static int xtitle_Device_Name = 0x7f14050f;
        public static int xtitle_Time = 0x7f140510;
        public static int yesterday = 0x7f140511;
        public static int ytitle_sla = 0x7f140513;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 0x7f15000b;
        public static int RoundCorneredTabLayoutStyle = 0x7f150171;
        public static int TextAppearance_ActionBar_TabView = 0x7f1501c6;
        public static int dashboardTheme = 0x7f1504b1;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] ButtonBarContainerTheme = {0x7f040350, 0x7f040351};
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int[] CustomFontTextViewInPlugin = {0x7f040231};
        public static int CustomFontTextViewInPlugin_font1 = 0;
        public static int[] MonserratSemiBoldTextViewInPlugin = {0x7f04035f};
        public static int MonserratSemiBoldTextViewInPlugin_monserratFontName = 0;
        public static int[] RobotoFontTextViewInPlugin = {0x7f0404d8};
        public static int RobotoFontTextViewInPlugin_textFontName = 0;
        public static int[] RobotoTextViewInPlugin = {0x7f040233};
        public static int RobotoTextViewInPlugin_fontName = 0;
        public static int[] RobotoTextViewV11 = {0x7f040234};
        public static int RobotoTextViewV11_fontNamev11 = 0;
        public static int[] VarelaRegularTextViewInPlugin = {0x7f04054d};
        public static int VarelaRegularTextViewInPlugin_varelaFontName = 0;
        public static int[] mySwitchTextAppearanceAttrib = {0x7f0404a6, 0x7f0404d2, 0x7f0404d3, 0x7f0404d4, 0x7f0404e7, 0x7f0404e9, 0x7f040546};
        public static int mySwitchTextAppearanceAttrib_textAllCaps1 = 0;
        public static int mySwitchTextAppearanceAttrib_textColorHighlight = 1;
        public static int mySwitchTextAppearanceAttrib_textColorHint = 2;
        public static int mySwitchTextAppearanceAttrib_textColorLink = 3;
        public static int mySwitchTextAppearanceAttrib_textSize = 4;
        public static int mySwitchTextAppearanceAttrib_textStyle = 5;
        public static int mySwitchTextAppearanceAttrib_typeface = 6;
    }
}
