package com.calvodex.tools;

public final class R {
    private R() {}

    public static final class attr {
        public static int RobotoFontType = 2130968576;
        public static int flag = 2130969099;
        public static int font1 = 2130969137;
        public static int fontName = 2130969139;
        public static int fontType = 2130969150;
        public static int textFontName = 2130969816;
        private attr() {}
    }

    public static final class color {
        public static int severity_critical = 2131100633;
        public static int text_disabled = 2131100665;
        public static int text_primary = 2131100670;
        public static int text_red = 2131100672;
        public static int text_secondary = 2131100673;
        public static int text_tertiary = 2131100675;
        public static int theme_action_bar = 2131100679;
        public static int theme_button1 = 2131100680;
        public static int theme_button2 = 2131100681;
        public static int theme_button3 = 2131100682;
        public static int theme_status_bar = 2131100683;
        public static int theme_text = 2131100684;
        public static int theme_textbox = 2131100685;
        public static int tint_grey = 2131100687;
        public static int tint_surface = 2131100690;
        public static int tools_border_stroke_color = 2131100692;
        private color() {}
    }

    public static final class dimen {
        public static int fab_margin = 2131165374;
        public static int mobile_actionbar_title_size = 2131165857;
        public static int tools_module_action_bar_padding_start = 2131166114;
        private dimen() {}
    }

    public static final class drawable {
        public static int dns_resolver = 2131230933;
        public static int dropdown_black = 2131230942;
        public static int ic_arrow_back = 2131230985;
        public static int ic_refresh = 2131231074;
        public static int ic_wifi_analyzer = 2131231104;
        public static int mac_address_resolver = 2131231144;
        public static int mac_ip_list = 2131231145;
        public static int notify_error_image = 2131231216;
        public static int ping = 2131231222;
        public static int qr_scan_image = 2131231227;
        public static int snmp = 2131231247;
        public static int textfield_closeimage = 2131231255;
        public static int tools_circle_drawable = 2131231257;
        public static int tools_et_background = 2131231258;
        public static int tools_green_background = 2131231259;
        public static int tools_loading_rotate = 2131231260;
        public static int traceroute = 2131231264;
        private drawable() {}
    }

    public static final class font {
        public static int roboto_bold = 2131296256;
        public static int roboto_medium = 2131296257;
        public static int roboto_regular = 2131296258;
        public static int roboto_regular_condensed = 2131296259;
        public static int roboto_regular_italic = 2131296260;
        private font() {}
    }

    public static final class id {
        public static int actionlayout = 2131361887;
        public static int behind_carrier_view = 2131361966;
        public static int behind_textView = 2131361967;
        public static int behind_view = 2131361968;
        public static int behind_view_ip = 2131361969;
        public static int behindlayout = 2131361970;
        public static int button = 2131362014;
        public static int card_view = 2131362022;
        public static int circleView = 2131362045;
        public static int container = 2131362089;
        public static int content = 2131362091;
        public static int credentials_list = 2131362114;
        public static int credentials_loader = 2131362115;
        public static int data = 2131362132;
        public static int data1 = 2131362133;
        public static int data10 = 2131362134;
        public static int data2 = 2131362135;
        public static int data3 = 2131362136;
        public static int data4 = 2131362137;
        public static int data5 = 2131362138;
        public static int data6 = 2131362139;
        public static int data7 = 2131362140;
        public static int data8 = 2131362141;
        public static int data9 = 2131362142;
        public static int devices_list = 2131362167;
        public static int devices_loader = 2131362168;
        public static int display_name = 2131362186;
        public static int dns = 2131362189;
        public static int down_view = 2131362190;
        public static int edit = 2131362213;
        public static int emptyImage = 2131362219;
        public static int emptyMessage = 2131362220;
        public static int emptyView = 2131362221;
        public static int fab = 2131362243;
        public static int grid = 2131362307;
        public static int guideline = 2131362311;
        public static int header = 2131362313;
        public static int headerTitle1 = 2131362314;
        public static int headerTitle2 = 2131362315;
        public static int headerTitle3 = 2131362316;
        public static int hops = 2131362333;
        public static int image = 2131362352;
        public static int ip = 2131362375;
        public static int layout1 = 2131362414;
        public static int layout2 = 2131362415;
        public static int list_view = 2131362440;
        public static int loadingView1 = 2131362443;
        public static int loadingView2 = 2131362444;
        public static int loadingView3 = 2131362445;
        public static int mac_details_recyclerView = 2131362476;
        public static int max_hops = 2131362508;
        public static int message = 2131362515;
        public static int messageView1 = 2131362517;
        public static int messageView2 = 2131362518;
        public static int messageView3 = 2131362519;
        public static int message_view = 2131362520;
        public static int pageLoadingView = 2131362671;
        public static int ping_result_view = 2131362694;
        public static int pingaction = 2131362696;
        public static int pingheader1 = 2131362697;
        public static int pingheader2 = 2131362698;
        public static int progressBar = 2131362716;
        public static int radiobutton = 2131362728;
        public static int radiobutton1 = 2131362729;
        public static int radiobutton2 = 2131362730;
        public static int recycler_view = 2131362734;
        public static int reload_credentials = 2131362737;
        public static int reload_devices = 2131362738;
        public static int result = 2131362747;
        public static int root_linear_layout = 2131362757;
        public static int searchActivity = 2131362798;
        public static int searchView = 2131362801;
        public static int snmpbutton = 2131362883;
        public static int snmplistlayout = 2131362884;
        public static int t1 = 2131362938;
        public static int t2 = 2131362939;
        public static int t3 = 2131362940;
        public static int tab_layout = 2131362943;
        public static int table = 2131362944;
        public static int tableContainer = 2131362945;
        public static int tableView = 2131362946;
        public static int tablelayout = 2131362949;
        public static int textView_layout = 2131362987;
        public static int timeout = 2131363016;
        public static int title = 2131363019;
        public static int title1 = 2131363020;
        public static int title10 = 2131363021;
        public static int title2 = 2131363022;
        public static int title3 = 2131363023;
        public static int title4 = 2131363024;
        public static int title5 = 2131363025;
        public static int title6 = 2131363026;
        public static int title7 = 2131363027;
        public static int title8 = 2131363028;
        public static int title9 = 2131363029;
        public static int tool_bar = 2131363039;
        public static int toolbar = 2131363040;
        public static int top_layout = 2131363054;
        public static int top_view = 2131363055;
        public static int toplayout = 2131363056;
        public static int topview_community = 2131363057;
        public static int topview_credential = 2131363058;
        public static int topview_ip = 2131363059;
        public static int transparent_view = 2131363072;
        public static int transparentview = 2131363073;
        public static int twoCellLayout = 2131363079;
        public static int view_pager = 2131363113;
        private id() {}
    }

    public static final class layout {
        public static int activity_tools = 2131558438;
        public static int content_tools = 2131558462;
        public static int dnsresolver_layout = 2131558487;
        public static int macaddressdetails_layout = 2131558548;
        public static int macaddressresolver_layout = 2131558549;
        public static int ping = 2131558629;
        public static int ping_result_layout = 2131558630;
        public static int snmp_layout = 2131558644;
        public static int snmp_list_layout = 2131558645;
        public static int snmp_showlist = 2131558646;
        public static int snmptopview = 2131558647;
        public static int startendip_toplayout = 2131558649;
        public static int tablelayout = 2131558652;
        public static int tools_action_bar = 2131558656;
        public static int tools_activity_main = 2131558657;
        public static int tools_behindview_layout = 2131558658;
        public static int tools_empty_view = 2131558659;
        public static int tools_fragment_layout = 2131558660;
        public static int tools_icon_layout = 2131558661;
        public static int tools_layout = 2131558662;
        public static int tools_layout_loading = 2131558663;
        public static int tools_message_layout = 2131558664;
        public static int tools_section_layout = 2131558665;
        public static int tools_tab_layout = 2131558666;
        public static int tools_top_common_layout = 2131558667;
        public static int traceroute_layout = 2131558669;
        public static int traceroute_top_layout2 = 2131558670;
        public static int traceroutebehind_layout = 2131558671;
        public static int traceroutecell_layout = 2131558672;
        public static int twocelladapter_layout = 2131558674;
        private layout() {}
    }

    public static final class string {
        public static int DetailsOfConnectedPortUrl = 2132017153;
        public static int IpAddressDetailsUrl = 2132017157;
        public static int IpToMac = 2132017158;
        public static int MacIpList = 2132017159;
        public static int MacToIp = 2132017160;
        public static int actionbar_search = 2132017217;
        public static int allow_app_to_take_screenshot = 2132017252;
        public static int app_name = 2132017261;
        public static int auto_focus = 2132017344;
        public static int barcode_error = 2132017350;
        public static int barcode_failure = 2132017351;
        public static int barcode_header = 2132017352;
        public static int barcode_success = 2132017353;
        public static int button_ok = 2132017366;
        public static int camera_permission = 2132017378;
        public static int camera_permission_details = 2132017379;
        public static int connection_shutdown_exception = 2132017449;
        public static int credentiallist_url = 2132017456;
        public static int dash_scanner = 2132017468;
        public static int device_list_url = 2132017488;
        public static int dnsResolve = 2132017501;
        public static int endIpAddress = 2132017511;
        public static int error_title = 2132017515;
        public static int getSystemDiskSpaceUrl = 2132017613;
        public static int getSystemProcessUrl = 2132017614;
        public static int getSystemSnapShotUrl = 2132017615;
        public static int getSystemSoftwareUrl = 2132017616;
        public static int low_storage_error = 2132017821;
        public static int macDetailsUrl = 2132017896;
        public static int more_actionbar_edit = 2132017931;
        public static int no_camera_permission = 2132018032;
        public static int no_data_available = 2132018035;
        public static int no_network_connectivity = 2132018038;
        public static int ok = 2132018054;
        public static int packet_loss = 2132018069;
        public static int packets = 2132018070;
        public static int permission_camera_rationale = 2132018081;
        public static int ping = 2132018086;
        public static int ping_url = 2132018091;
        public static int portRange = 2132018097;
        public static int portScanner = 2132018098;
        public static int port_hint = 2132018100;
        public static int read_barcode = 2132018134;
        public static int scan = 2132018157;
        public static int scanDevice = 2132018158;
        public static int serviceName = 2132018178;
        public static int singleIpAddress = 2132018202;
        public static int singleIpAddressUrl = 2132018203;
        public static int snmp_ping_url = 2132018213;
        public static int startEndIpAddress = 2132018218;
        public static int startIpAddress = 2132018219;
        public static int startToEndIpAddressUrl = 2132018220;
        public static int subnetUrl = 2132018228;
        public static int subnets = 2132018229;
        public static int tap_to_retry = 2132018243;
        public static int timeout_exception = 2132018256;
        public static int title_activity_main = 2132018260;
        public static int title_activity_tools = 2132018262;
        public static int tools = 2132018268;
        public static int tools_addressMonitoring = 2132018269;
        public static int tools_dnsResolver = 2132018270;
        public static int tools_dnsResolver_dnsDetails = 2132018271;
        public static int tools_dnsResolver_status = 2132018272;
        public static int tools_dnsResolver_timeOfResolve = 2132018273;
        public static int tools_macAddressDetails_connectedPortMessage = 2132018274;
        public static int tools_macAddressDetails_deviceLocation = 2132018275;
        public static int tools_macAddressDetails_ifIndex = 2132018276;
        public static int tools_macAddressDetails_lastScanTime = 2132018277;
        public static int tools_macAddressDetails_lastUpdatedTime = 2132018278;
        public static int tools_macAddressDetails_noRecords = 2132018279;
        public static int tools_macAddressDetails_port = 2132018280;
        public static int tools_macAddressDetails_portDescription = 2132018281;
        public static int tools_macAddressDetails_portNo = 2132018282;
        public static int tools_macAddressDetails_portSpeed = 2132018283;
        public static int tools_macAddressDetails_switch = 2132018284;
        public static int tools_macAddressDetails_switchDescription = 2132018285;
        public static int tools_macAddressDetails_switchDnsName = 2132018286;
        public static int tools_macAddressDetails_switchIpAddress = 2132018287;
        public static int tools_macAddressDetails_switchLocation = 2132018288;
        public static int tools_macAddressDetails_switchMac = 2132018289;
        public static int tools_macAddressDetails_switchName = 2132018290;
        public static int tools_macAddressDetails_switchOid = 2132018291;
        public static int tools_macAddressDetails_sysDescription = 2132018292;
        public static int tools_macAddressDetails_sysLocation = 2132018293;
        public static int tools_macAddressDetails_sysName = 2132018294;
        public static int tools_macAddressDetails_sysOID = 2132018295;
        public static int tools_macAddressDetails_sysOid = 2132018296;
        public static int tools_macAddressDetails_title1 = 2132018297;
        public static int tools_macAddressDetails_title2 = 2132018298;
        public static int tools_macAddressDetails_title3 = 2132018299;
        public static int tools_macAddressDetails_vlan = 2132018300;
        public static int tools_macAddressResolver = 2132018301;
        public static int tools_macAddressResolver_community = 2132018302;
        public static int tools_macAddressResolver_communityName = 2132018303;
        public static int tools_macAddressResolver_dnsName = 2132018304;
        public static int tools_macAddressResolver_ipAddress = 2132018305;
        public static int tools_macAddressResolver_ipToMac = 2132018306;
        public static int tools_macAddressResolver_macAddress = 2132018307;
        public static int tools_macAddressResolver_macAddressDetails = 2132018308;
        public static int tools_macAddressResolver_macAddressStatus = 2132018309;
        public static int tools_macAddressResolver_macToIp = 2132018310;
        public static int tools_macAddressResolver_nicType = 2132018311;
        public static int tools_macAddressResolver_resolve = 2132018312;
        public static int tools_macAddressResolver_systemDescription = 2132018313;
        public static int tools_macAddressResolver_systemObjectIdentifier = 2132018314;
        public static int tools_macIpList = 2132018315;
        public static int tools_macIpList_all = 2132018316;
        public static int tools_macIpList_others = 2132018317;
        public static int tools_maciplist_type = 2132018318;
        public static int tools_pingTools = 2132018319;
        public static int tools_ping_bytes = 2132018320;
        public static int tools_ping_dnsName = 2132018321;
        public static int tools_ping_ipAddress = 2132018322;
        public static int tools_ping_ipAddressHostName = 2132018323;
        public static int tools_ping_packetCount = 2132018324;
        public static int tools_ping_packetReceived = 2132018325;
        public static int tools_ping_packetSent = 2132018326;
        public static int tools_ping_packetSize = 2132018327;
        public static int tools_ping_pingButtonTitle = 2132018328;
        public static int tools_ping_pingResponse = 2132018329;
        public static int tools_ping_pingStatistics = 2132018330;
        public static int tools_ping_seconds = 2132018331;
        public static int tools_ping_secondsHops = 2132018332;
        public static int tools_ping_timeOut = 2132018333;
        public static int tools_ping_timeToLive = 2132018334;
        public static int tools_qrScanner_scanning = 2132018335;
        public static int tools_snmpPing = 2132018336;
        public static int tools_snmpPing_contacts = 2132018337;
        public static int tools_snmpPing_credential = 2132018338;
        public static int tools_snmpPing_credentialList = 2132018339;
        public static int tools_snmpPing_deviceList = 2132018340;
        public static int tools_snmpPing_location = 2132018341;
        public static int tools_snmpPing_none = 2132018342;
        public static int tools_snmpPing_responseTime = 2132018343;
        public static int tools_snmpPing_search = 2132018344;
        public static int tools_snmpPing_selectCredential = 2132018345;
        public static int tools_snmpPing_selectDevice = 2132018346;
        public static int tools_snmpPing_snmpDetails = 2132018347;
        public static int tools_snmpPing_systemName = 2132018348;
        public static int tools_snmpPing_systemType = 2132018349;
        public static int tools_traceRoute = 2132018350;
        public static int tools_traceRoute_hops = 2132018351;
        public static int tools_traceRoute_maximumHops = 2132018352;
        public static int tools_traceRoute_responseOne = 2132018353;
        public static int tools_traceRoute_responseThree = 2132018354;
        public static int tools_traceRoute_responseTwo = 2132018355;
        public static int tools_traceRoute_timeOut = 2132018356;
        public static int tools_wifi_analyzer = 2132018357;
        public static int tools_wifi_scanner = 2132018358;
        public static int toolsmacAddressDetails_ifName = 2132018359;
        public static int traceRoute_url = 2132018370;
        public static int unknown_host_exception = 2132018395;
        public static int use_flash = 2132018418;
        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2132082700;
        public static int AppTheme_AppBarOverlay = 2132082701;
        public static int AppTheme_NoActionBar = 2132082702;
        public static int AppTheme_PopupOverlay = 2132082703;
        public static int TabTextAppearance = 2132083141;
        public static int Toolbar_TitleText = 2132083495;
        public static int Tools_popup_title_text = 2132083496;
        private style() {}
    }

    public static final class styleable {
        public static int[] CustomFontTextView = {2130969137};
        public static int CustomFontTextView_font1;
        public static int[] RobotoButton = {2130968576};
        public static int RobotoButton_RobotoFontType;
        public static int[] RobotoEditText = {2130969099, 2130969150};
        public static int RobotoEditText_flag;
        public static int RobotoEditText_fontType = 1;
        public static int[] RobotoFontTextView = {2130969816};
        public static int RobotoFontTextView_textFontName;
        public static int[] RobotoTextView = {2130969139};
        public static int RobotoTextView_fontName;
        private styleable() {}
    }
}
