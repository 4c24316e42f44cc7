/*
 * Central store of string keys, labels, time-range codes, numeric result codes and a chart color
 * palette used across the app, plus some mutable state. The enum has two constants, INSTANCE and
 * Constants, and each has its own copy of the instance fields: the dashboard fetch flag, fetch
 * time and selected dashboard. LoginUtils.clearAppData resets those copies only on INSTANCE.
 * Static mutable fields such as b_NUMBER and refreshFlag are single app-wide values written from
 * other classes, for example by LoginUtils.setApiString and clearAppData.
 */
package com.calvodex.nfa.utils;

import android.graphics.Color;
import android.widget.Toast;

import java.util.ArrayList;

public enum Constants {
    /**
     * The instance fields further down exist separately on each of these two constants, so a value
     * set through one is not visible through the other.
     */
    INSTANCE,
    Constants;

    public static final String TODAY = "today";
    public static final String TODAY_UPPER = "Today";

    public static final String YESTER_DAY = "yesterday";
    public static final String YESTERDAY = "Yesterday";
    public static final String WEEKLY = "Weekly";
    public static final String MONTHLY = "Monthly";
    public static final String QUARTERLY = "Quarterly";
    public static final int CONTENT_DELAY = 50;
    /**
     * Result codes 150 to 152 are all different from CONNECTION_SUCCESS, which is 200 (the HTTP OK
     * status). A failure code therefore never compares equal to the success code.
     */
    public static final int CONNECTION_EXCEPTION = 152;
    public static final int UNKNOWN_EXCEPTION = 151;
    public static final int SOCKET_EXCEPTION = 150;
    public static final int CONNECTION_SUCCESS = 200;
    public static final int REQUEST_TIME_OUT = 45000;
    public static final String ALARM_TOTAL = "alarm_total";
    public static final int PAGINATION_PER_COUNT = 100;
    public static final String DSCP = "dscp";
    public static final String CONVERSATION = "Conversation";
    public static final String ALL = "All";
    public static final String PACKETS = "packets";

    public static final String SUCCESS = "success";
    public static final String FAILURE_RESPOSE = "Failure";
    public static final String DETAILS = "Details";

    public static final String MESSAGE = "message";
    public static final String ERROR_RESPOSE = "ErrorMessage";
    public static final String APPLICATION = "application";
    public static final String VOLUME = "volume";
    public static final String SPEED = "speed";
    public static final String STATUS = "status";
    public static final String REPORT_TYPE = "reportType";
    public static final String TOPCONV= "topConv";
    /**
     * IS_CENTRAL and IS_NCM_ENABLED hold identical text, so either name yields the same key
     * string.
     */
    public static final String IS_CENTRAL = "IS_NCM_ENABLED";
    public static final String IS_NCM_ENABLED = "IS_NCM_ENABLED";
    public static final String ALARM_PAGE = "alarm_page";

    public static final String TRAFFIC = "traffic";

    public static final String TROUBLE = "Trouble";
    public static final String ATTENTION = "Attention";
    /**
     * Includes both the scheme and port 443, matching demoDomain and demoPort in LoginUtils.
     */
    public static final String DEMO_SERVERNAME = "https://demo.product.example:443";

    /**
     * Two distinct values, so code receiving one of them can tell a pull-down refresh from a
     * pull-up refresh.
     */
    public static final int PULL_DOWN_REFRESH = 101;
    public static final int PULL_UP_REFRESH = 102;

    public static final String SOURCE = "source";
    public static final String DESTINATION = "destination";

    public static final String USER_AGENT = "NFAMobileAppAndroid";
    public static final String NFA_TAG = "NFA_ANALYZER";

    public static final String HOURLY="hourly";
    public  static final String PERCENTAGE="percentage";
    public static final String LAST_HOUR = "LastHour";
    public static final String LAST_6_HOURS= "Last6Hour";
    public static final String LAST_24_HOURS = "Last24Hour";
    public static final String ALLALARMS = "All Alarms";
    public static final String DOMAIN_STRING = "domain_string";

    public static final int WIDGETS_LIMIT = 20;


    /**
     * LOGINNAME and LOGINPASSWORD hold the same text as LOGIN_USERNAME and LOGIN_PASSWORD further
     * down, so each pair names one and the same key.
     */
    public static final String LOGINSERVER = "login_server";
    public static final String LOGINPASSWORD = "login_password";
    public static final String LOGINPORT = "login_port";
    public static final String LOGINNAME="login_username";
    public static final String APIKEY = "apiKey";

    public static final String INVALID_LOGIN = "Invalid loginName/password";
    public static final String INVALID_LOGIN_V10 = "Invalid Username / Password";
    public static final String TRUST_CERTIFICATE_EXCEPTION = "No trust certificate";
    public static final String INVALID_API_KEY = "API key received is not associated to any user. Authentication failed.";
    public static final String INVALIDACCOUNT = "No such account configured for the user";
    public static final String SERVER_NOT_REACAHABLE = "Server not reachable.";
    public static final String SERVERSAVED ="server_saved";
    public static final String NFA_PREF = "nfa_shared_preference";
    /**
     * Marked deprecated in favour of NFA_PREF. References still compile but produce a deprecation
     * warning.
     */
    @Deprecated
    public static final String NFA_PREF_OLD = "nfa_preference";

    /**
     * LoginUtils.setApiString picks this prefix for build numbers below 12000 and API_STRING for
     * everything else, including a null or empty build.
     */
    public static final String NFAAPI_STRING = "nfaapi/";

    public static final String GET_DOMAIN = "getDomainList";

    public static final String LOCAL_AUTH = "Local Authentication";
    public static final String RADIUS_AUTH = "Radius Authentication";

    public static final String API_STRING = "api/";
    public static final String APP_UPDATED = "app_updated";
    public static final String API_KEY = "login_api";
    public static final String BUILD_NUMBER = "BUILD_NUMBER";
    public static final String LOGIN_USERNAME = "login_username";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String LOGIN_SERVER_NAME = "login_server_name";
    public static final String LOGIN_DOMAIN_ATTR = "adUserLogin";
    public static final String LOGIN_PORT_NAME = "login_port_name";
    public static final String USERCONSENT = "userConsent";
    public static final String FALSE = "false";
    public static final String TRUE = "true";
    public static final String TIME_ZONE = "time_zone";
    public static final String IPHONEAUTH = "IphoneAuth";
    public static final String PRODUCT_TYPE = "productType";
    public static final String IN = "IN";
    public static final String OUT = "OUT";
    public static final String IPGROUP = "IPGROUP";
    public static final String IFGROUP = "IFGROUP";
    public static final String INTERFACES = "INTERFACE";
    public static final String VERSION = "version";
    public static final String ONE_HOUR = "onehour";
    public static final String TWO_HOURS = "twohours";
    public static final String SIX_HOURS_SHORT = "sixhours";
    public static final String TWENTY_FOUR_HOURS_SHORT = "twfourhours";
    public static final String FOUR_HOURS = "fourhours";
    public static final String TWELVE_HOURS = "twelvehours";
    public static final String TWENTY_FOUR_HOURS = "daily";
    public static final String SIX_HOURS = "6Hour";
    public static final String THIRTY_MINUTE = "30Minute";
    public static final String FIFTEEN_MINUTE = "15Minute";
    /**
     * Holds the last build number parsed by LoginUtils.setApiString. It stays 0 until a non-empty
     * build string is given and is not reset when setApiString receives null, as clearAppData
     * does.
     */
    public static int b_NUMBER = 0;
    public static final String WIDGET_GRAPHDATA = "graphData";

    public static final String PRODUCT_NAME = "NFA";

    public static final String CRITICAL_SEVERITY = "Critical";
    public static final String WARNING_SEVERITY = "Warning";
    public static final String MAJOR_SEVERITY = "Major";
    /**
     * Same text as TROUBLE above, so the two constants are interchangeable in comparisons.
     */
    public static final String TROUBLE_SEVERITY = "Trouble";
    public static final String ATTENTION_SEVERITY = "Attention";
    public static final String SERVICEDOWN_SEVERITY = "Service Went Down";

    /**
     * Lower-case forms of the capitalised severity labels above. String.equals is case-sensitive,
     * so "critical" does not equal "Critical" and the two sets never match each other.
     */
    public static final String CRITICAL = "critical";
    public static final String MAJOR = "major";
    public static final String WARNING = "warning";
    public static final String SERVICEDOWN = "Service Down";


   public static final String ALARM_ALL = "alarms_total";
   public static final String PREF_IS_ENCRYPTION_MIGRATION_COMPLETED = "PREF_IS_ENCRYPTION_MIGRATION_COMPLETED";

    public static final String WIDGET_CHARTDATA = "chartData";


    public static final String WIDGET_NAME = "name";

    public static final String WIDGET_TYPE = "widgetType";

    public static final String WIDGET_ID = "wid";
    /**
     * Unlike the final constants, this field and widgetID, dropdown, drop and toastArrayList are
     * mutable statics shared by the whole process. They keep their contents across logout, because
     * LoginUtils.clearAppData leaves them as they are.
     */
    public static StringBuilder widgetidlist = new StringBuilder();
    public static final String WIDGET_DESC = "wdesc";
    public static String[] widgetID = null;

    public static final String WIDGET_DATA_ARRAY = "dataArray";
    public static String[] dropdown = null;


    /**
     * Per-constant state. clearAppData sets isDashboardFetched back to false, but only on
     * INSTANCE.
     */
    public boolean isDashboardFetched = false;
    /**
     * Starts at -1 until a fetch time is stored, and nothing shown here sets it back.
     */
    public long appsFetchedTime = -1l;

    public static final String THIRTYDAYS = "last_30_days";
    public static final String SEVENDAYS = "last_7_days";
    public static final String NINETYDAYS = "last_90_days";

    public static final String TOPSRC = "topSrc";
    public static final String TOPDST = "topDst";
    public static final String TOPAPP = "topApp";
    public static final String TOPPROT = "topProt";
    public static final String TOPDSCP = "topDscp";
    public static final String DEVICE = "Device";
    public static final String DEVICEGROUPS = "DEVICEGROUPS";
    public static final String PREVIEW_PAGE_COUNT = "page_count";
    public static final String PREVIEW_IMAGE = "preview_image";
    public static final String PREVIEW_HEADER = "preview_text";
    public static final String PREVIEW_SUBTEXT = "preview_subtext";

    public static ArrayList<String> drop = new ArrayList<>();

    public static final String SHOW_ALERT_KEY = "show_alert";
    /**
     * LoginUtils.clearAppData resets this to 0, while refreshVal below is left untouched.
     */
    public static int refreshFlag = 0;

     public static int refreshVal=0;

     public static final String PRODUCT_VERSION = "ProductVersion";

    public static final String NFA_PREFERENCESS = "opm_preferences";
    public static final String ENCRYPTED_PREFERENCES_MASTER_KEY_ALIAS = "_MeS_NfA_ApP_";

    /**
     * Holds 29 colors built with Color.rgb, which packs red, green and blue into an int with alpha
     * fixed at 255. Valid indices run from 0 to 28.
     */
    public static final int[] COLORS_ARRAY = {
            Color.rgb(239, 154, 154), // red
            Color.rgb(255, 204, 128), // orange
            Color.rgb(230, 238, 156), // yellowgreen
            Color.rgb(179, 157, 219), // purpleblue
            Color.rgb(128, 222, 234), // cyan
            Color.rgb(128, 203, 196), // bluegreen
            Color.rgb(241, 223, 183), // lightbrown
            Color.rgb(202, 255, 204),
            Color.rgb(247, 129, 122),
            Color.rgb(255, 176, 109),
            Color.rgb(255, 176, 109),
            Color.rgb(174, 167, 255),
            Color.rgb(227, 86, 169),
            Color.rgb(239, 158, 89),
            Color.rgb(170, 113, 113),
            Color.rgb(251, 241, 48),
            Color.rgb(122, 169, 203),
            Color.rgb(231, 219, 118),
            Color.rgb(255, 216, 120),
            Color.rgb(1, 169, 219),
            Color.rgb(180, 95, 4),
            Color.rgb(88, 88, 88),
            Color.rgb(88, 130, 250),
            Color.rgb(254, 46, 46),
            Color.rgb(0, 64, 255),
            Color.rgb(11, 97, 56),
            Color.rgb(247, 254, 46),
            Color.rgb(106, 8, 136),
            Color.rgb(0, 180, 0)};

    public static ArrayList<Toast> toastArrayList = new ArrayList<>();

    /**
     * Selection state held separately on each enum constant. -1 is both the starting value and the
     * value clearAppData restores on INSTANCE.
     */
    public String selectedDashboardName = null;
    public int selectedDashboardIndex = -1;
}
