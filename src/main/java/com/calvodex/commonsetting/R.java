package com.calvodex.commonsetting;

public final class R {
    private R() {
    }

    public static final class array {
        public static int reply_entries = 2130903069;
        public static int reply_values = 2130903070;

        private array() {
        }
    }

    public static final class attr {
        public static int primary_color = 2130969563;
        public static int secondary_color = 2130969619;

        private attr() {
        }
    }

    public static final class font {
        public static int roboto_bold = 2131296256;
        public static int roboto_medium = 2131296257;
        public static int roboto_regular = 2131296258;
        public static int roboto_regular_condensed = 2131296259;
        public static int roboto_regular_italic = 2131296260;

        private font() {
        }
    }

    public static final class drawable {
        public static int ic_drill_down = 2131231021;
        public static int ic_launcher = 2131231038;
        public static int ic_navigate_next_p = 2131231055;
        public static int in_linked_in = 2131231108;
        public static int nfaicon = 2131231203;
        public static int opmlogo = 2131231219;
        public static int oputilsicon = 2131231221;
        public static int settings_ic_close = 2131231239;
        public static int settings_ic_edit = 2131231240;

        private drawable() {
        }
    }

    public static final class dimen {
        public static int app_description_text = 2131165273;
        public static int license_text_size = 2131165405;
        public static int settings_checkbox_textsize = 2131166086;
        public static int settings_font_size_content = 2131166087;
        public static int settings_font_size_subtitle = 2131166088;
        public static int settings_font_size_subtitle2 = 2131166089;
        public static int settings_font_size_title = 2131166090;
        public static int settings_menu_desc_textsize = 2131166091;
        public static int settings_menu_textsize = 2131166092;
        public static int settings_module_action_bar_padding_start = 2131166093;

        private dimen() {
        }
    }

    public static final class color {
        public static int appticsAlertIconColor = 2131099719;
        public static int appticsRemindAndIgnoreActionButtonColor = 2131099725;
        public static int appticsSecondaryTextColor = 2131099726;
        public static int appticsTextColor = 2131099727;
        public static int appticsUpdateActionButtonColor = 2131099730;
        public static int appticsUpdateActionButtonTextColor = 2131099731;
        public static int reviewConsentBrandingTint = 2131100609;
        public static int reviewConsentButtonColor = 2131100610;
        public static int settings_linked_container_stroke_color = 2131100625;
        public static int settings_linked_follow_color = 2131100626;
        public static int settings_radio_button_color = 2131100628;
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

        private color() {
        }
    }

    public static final class layout {
        public static int aboutus = 2131558428;
        public static int action_bar_p = 2131558429;
        public static int apm_fragment_libraries = 2131558442;
        public static int divider_p = 2131558486;
        public static int dynamic_web_view_activity = 2131558490;
        public static int firewall_fragment_libraries = 2131558498;
        public static int fragment_personalize = 2131558507;
        public static int fragment_privacy_p = 2131558508;
        public static int layout_settings_p = 2131558526;
        public static int nfa_fragment_libraries = 2131558605;
        public static int opm_fragment_libraries = 2131558623;
        public static int oputils_libraries_plugin = 2131558624;
        public static int settings_activity = 2131558642;
        public static int time_out_dialog = 2131558653;

        private layout() {
        }
    }

    public static final class id {
        public static int Ankolicense = 2131361794;
        public static int MPlicense = 2131361800;
        public static int MPlicense2 = 2131361801;
        public static int Roboto = 2131361803;
        public static int Roboto1 = 2131361804;
        public static int StickyLicense = 2131361810;
        public static int StickyLicense2 = 2131361811;
        public static int about_us = 2131361816;
        public static int actionlayout = 2131361887;
        public static int analytics = 2131361914;
        public static int app_desc = 2131361925;
        public static int app_name = 2131361926;
        public static int app_version = 2131361927;
        public static int applock = 2131361932;
        public static int auto = 2131361950;
        public static int btn_libraries = 2131361998;
        public static int btn_logout = 2131361999;
        public static int crash_switch = 2131362112;
        public static int dark = 2131362123;
        public static int dns = 2131362189;
        public static int follow_linked_in = 2131362284;
        public static int follow_linked_in_mini = 2131362285;
        public static int follow_text = 2131362286;
        public static int getupdates_from_linked_in = 2131362298;
        public static int goIcon = 2131362301;
        public static int goIcon2 = 2131362302;
        public static int light = 2131362429;
        public static int linked_in_container = 2131362435;
        public static int linkedin_icon = 2131362436;
        public static int new_time_out_interval = 2131362590;
        public static int pagerlicense = 2131362672;
        public static int personalize = 2131362688;
        public static int personalize_divider = 2131362690;
        public static int personalize_label = 2131362691;
        public static int privacy = 2131362710;
        public static int progressBar = 2131362716;
        public static int push_notifications = 2131362721;
        public static int push_notifications_divider = 2131362722;
        public static int screenshot_layout = 2131362786;
        public static int screenshot_layout_divider = 2131362787;
        public static int screenshot_status = 2131362788;
        public static int searchActivity = 2131362798;
        public static int server_details = 2131362825;
        public static int server_name = 2131362830;
        public static int settings = 2131362844;
        public static int shake2FeedbackHint = 2131362847;
        public static int shake2FeedbackSection = 2131362848;
        public static int shake_on = 2131362849;
        public static int text1 = 2131362968;
        public static int text2 = 2131362969;
        public static int textView = 2131362984;
        public static int textView2 = 2131362985;
        public static int textView3 = 2131362986;
        public static int theme_selection = 2131363005;
        public static int time_out_interval = 2131363011;
        public static int time_out_interval_divider = 2131363012;
        public static int time_out_interval_text1 = 2131363013;
        public static int time_out_layout = 2131363014;
        public static int timeout_edit_icon = 2131363017;
        public static int title = 2131363019;
        public static int tool_bar = 2131363039;
        public static int toolbar = 2131363040;
        public static int usage_switch = 2131363087;
        public static int webView = 2131363124;

        private id() {
        }
    }

    public static final class string {
        public static int about_us = 2132017195;
        public static int abtusdetails = 2132017197;
        public static int achart_license = 2132017201;
        public static int achart_license1 = 2132017202;
        public static int action_settings = 2132017213;
        public static int actionbar_search = 2132017217;
        public static int allow_app_to_take_screenshot = 2132017252;
        public static int analytics = 2132017253;
        public static int anko_license = 2132017255;
        public static int app_name = 2132017261;
        public static int app_not_found = 2132017262;
        public static int app_version = 2132017263;
        public static int applock_setup_label = 2132017276;
        public static int attachment_summary_off = 2132017340;
        public static int attachment_summary_on = 2132017341;
        public static int attachment_title = 2132017342;
        public static int cancel_label = 2132017382;
        public static int follow_us_on = 2132017542;
        public static int fwa_details = 2132017544;
        public static int libraries = 2132017749;
        public static int libraries_firebase_camera_license_part1 = 2132017750;
        public static int libraries_firebase_camera_license_part2 = 2132017751;
        public static int libraries_license = 2132017752;
        public static int libraries_mpLicense = 2132017753;
        public static int libraries_mpLicense2 = 2132017754;
        public static int libraries_mpLicense2_opm = 2132017755;
        public static int libraries_mpLicense_opm = 2132017756;
        public static int libraries_pagersliding_license = 2132017757;
        public static int libraries_roboto_license = 2132017758;
        public static int libraries_roboto_license1 = 2132017759;
        public static int libraries_roboto_license1_opm = 2132017760;
        public static int libraries_roboto_license_opm = 2132017761;
        public static int libraries_sticky_license = 2132017762;
        public static int libraries_sticky_license2 = 2132017763;
        public static int linked_follow = 2132017768;
        public static int linked_in_url = 2132017771;
        public static int linked_updates_label = 2132017772;
        public static int logout_applock_message = 2132017817;
        public static int logout_lable = 2132017818;
        public static int logout_title = 2132017820;
        public static int messages_header = 2132017925;
        public static int mpLicense = 2132017932;
        public static int mpLicense2 = 2132017933;
        public static int ncm_details = 2132018004;
        public static int nfa_details = 2132018012;
        public static int no_thanks = 2132018040;
        public static int notification_settings_description = 2132018051;
        public static int ok = 2132018054;
        public static int ok_label = 2132018056;
        public static int opm_details = 2132018061;
        public static int pagersliding_license = 2132018071;
        public static int personalize_auto = 2132018082;
        public static int personalize_dark = 2132018083;
        public static int personalize_light = 2132018084;
        public static int personalizelabel = 2132018085;
        public static int privacy_and_security = 2132018110;
        public static int privacy_dialog_consent = 2132018111;
        public static int privacy_dialog_title = 2132018112;
        public static int privacy_link = 2132018113;
        public static int privacy_policy = 2132018114;
        public static int pulltorefresh = 2132018127;
        public static int reply_title = 2132018137;
        public static int roboto_license = 2132018145;
        public static int roboto_license1 = 2132018146;
        public static int server_details = 2132018172;
        public static int set_time_out_interval_label = 2132018182;
        public static int setting_push_notification_label = 2132018183;
        public static int settings_appLock = 2132018185;
        public static int settings_appLock_msg = 2132018186;
        public static int settings_logout_label = 2132018187;
        public static int settings_personalize = 2132018188;
        public static int settings_shake_to_reportbug = 2132018190;
        public static int shake_for_bug = 2132018194;
        public static int signature_title = 2132018201;
        public static int stickylistheaders = 2132018225;
        public static int sync_header = 2132018238;
        public static int sync_title = 2132018239;
        public static int time_out_value = 2132018253;
        public static int timeout_settings_description = 2132018257;
        public static int title_aboutus_settings = 2132018258;
        public static int title_activity_settings = 2132018261;
        public static int title_analytics_settings = 2132018263;
        public static int title_privacy_settings = 2132018264;
        public static int zanalytics_analytics_crashreport_cell_title = 2132018452;
        public static int zanalytics_analytics_crashreport_footer = 2132018453;
        public static int zanalytics_analytics_tracking_cell_title = 2132018454;
        public static int zanalytics_analytics_tracking_footer = 2132018455;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_MES = 2132082704;
        public static int AppticsFeedbackTheme = 2132082706;
        public static int AppticsPopupTheme = 2132082708;
        public static int InputError = 2132083007;
        public static int NeutralButtonStyle = 2132083036;
        public static int OutlinedRoundedBox = 2132083037;
        public static int PositiveButtonStyle = 2132083052;
        public static int PrivacyAlertDialogTheme = 2132083053;
        public static int Settings_Switch = 2132083075;
        public static int themeradiobutton = 2132083900;

        private style() {
        }
    }
}
