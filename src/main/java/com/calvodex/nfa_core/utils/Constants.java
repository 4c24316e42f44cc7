/*
 * Collects the app's shared values as static members of an enum: preference keys, login and server
 * field names, severity labels, time-period codes, server message texts, widget JSON keys and a
 * chart color palette. getColorsArray turns the twenty-color palette into an array of at least the
 * requested length by repeating it. Each of the two enum constants carries its own
 * appsFetchedTime. The static fields at the end are mutable and process-wide, and any class can
 * read and change them.
 */
package com.calvodex.nfa_core.utils;

import android.graphics.Color;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * INSTANCE and Constants are two distinct values, and instance members such as appsFetchedTime are
 * not shared between them.
 */
public enum Constants {
    INSTANCE,
    Constants;

    //DEFAULT VALUES
    public static final String DEMO_SERVERNAME = "https://demo-server.example:443";

    public static final String API_KEY = "login_api";

    /**
     * LOGINNAME and LOGINPASSWORD hold the same strings as LOGIN_USERNAME and LOGIN_PASSWORD
     * below, so either name addresses the same key.
     */
    public static final String LOGINNAME = "login_username",LOGINPASSWORD = "login_password",LOGINSERVER = "login_server",LOGINPORT = "login_port",APIKEY="apiKey";

    // Severities
    public static final String CRITICAL = "critical";
    public static final String MAJOR = "major";
    public static final String WARNING = "warning";
    /**
     * These capitalized labels differ from the lowercase CRITICAL, MAJOR and WARNING above, and
     * String.equals is case-sensitive, so each set matches only values written in its own case.
     */
    public static final String CRITICAL_SEVERITY = "Critical";
    public static final String MAJOR_SEVERITY = "Major";
    public static final String WARNING_SEVERITY = "Warning";
    public static final String SERVICEDOWN_SEVERITY = "Service Went Down";
    public static final String ATTENTION_SEVERITY = "Attention";
    public static final String TROUBLE_SEVERITY="Trouble";
    /**
     * TROUBLE holds the same text as TROUBLE_SEVERITY, and ATTENTION below holds the same text as
     * ATTENTION_SEVERITY.
     */
    public static final String TROUBLE = "Trouble";

    public static final String ALLALARMS = "All Alarms";
    public static final String DOMAIN_STRING = "domain_string";
    public static final String SERVERSAVED = "server_saved";


    public static final String PRODUCT_TYPE = "productType";
    public static final String PRODUCT_VERSION = "ProductVersion";
    public static final String GET_DOMAIN = "getDomainList";

    public static final String SOURCE = "source";
    public static final String DESTINATION = "destination";


    public static final String USERCONSENT = "userConsent";



    public static final String NFA_PREF = "nfa_shared_preference";
    public static final String ALL = "All";
    public static final String ATTENTION = "Attention";
    public static final String DEVICE = "Device";
    public static final String APPLICATION = "application";
    public static final String REPORT_TYPE = "reportType";
    public static final String DSCP = "dscp";
    public static final String DETAILS = "Details";
    public static final String CONVERSATION = "Conversation";
    public static final String TRAFFIC = "traffic";
    public static final String VOLUME = "volume";
    public static final String PACKETS = "packets";

    public static final String PRODUCT_NAME = "NFA";
    public static final int CONNECTION_SUCCESS = 200;

    public static final String NFA_PREFERENCESS = "opm_preferences";
    @Deprecated
    public static final String NFA_PREF_OLD = "nfa_preference";


    public static final String IPHONEAUTH = "IphoneAuth";
    public static final String LOCAL_AUTH = "Local Authentication";
    public static final String RADIUS_AUTH = "Radius Authentication";
    public static final String FALSE = "false";
    public static final String TRUE = "true";
    public static final String PERCENTAGE = "percentage";
    public static final String YESTERDAY = "Yesterday";


    public static final int UNKNOWN_EXCEPTION = 151;
    public static final int SOCKET_EXCEPTION = 150;
    public static final int CONNECTION_EXCEPTION = 152;
    public static final int CONTENT_DELAY = 50;
    public static final String USER_AGENT = "NFAMobileAppAndroid";
    public static final String NFA_TAG = "NFA_ANALYZER";
    public static final String FRESH_INSTALLATION_OR_UPDATE = "FRESH_OR_UPDATE";
    public static final String BUILD_NUMBER = "BUILD_NUMBER";
    public static final String DEVICEGROUPS = "DEVICEGROUPS";
    public static final String INTERFACES = "INTERFACE";
    public static final String IFGROUP = "IFGROUP";
    public static final String IPGROUP = "IPGROUP";

    public static final String REMOTE_PREF_OPM_PROMOTION = "test";
    public static final String PREF_IS_ENCRYPTION_MIGRATION_COMPLETED = "PREF_IS_ENCRYPTION_MIGRATION_COMPLETED";
    public static final String PREF_OPMPLUS_AD_SHOWN_ONCE = "OPMPLUS_SHOWN_ONCE";
    public static final String PREF_DONT_SHOW_OPMPLUS_AD = "DONT_SHOW_OPMPLUS_AD";
    public static final String PREF_OPM_PROMOTION_INSTALLATION_TIME = "installed_time";
    public static final String PREF_LINKEDIN_CLICKED_ONCE_SIDE_NAV = "LINKEDIN_CLICKED_ONCE";


    public static final String LOGIN_DOMAIN_ATTR = "adUserLogin";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String LOGIN_USERNAME = "login_username";


    public static final String LOGIN_PORT_NAME = "login_port_name";
    public static final String LOGIN_SERVER_NAME = "login_server_name";

    public static final String SEVENDAYS = "last_7_days";
    public static final String THIRTYDAYS = "last_30_days";
    public static final String NINETYDAYS = "last_90_days";

    /**
     * HOURLY is the starting period in WLCFragment. The literals that fragment assigns for six
     * hours, 24 hours, today, weekly and monthly equal SIX_HOURS, TWENTY_FOUR_HOURS, TODAY, WEEKLY
     * and MONTHLY.
     */
    public static final String HOURLY = "hourly";
    public static final String SIX_HOURS = "6Hour";
    public static final String TWENTY_FOUR_HOURS = "daily";
    public static final String MONTHLY = "Monthly";
    public static final String TODAY = "today";
    public static final String FOUR_HOURS = "fourhours";
    public static final String ONE_HOUR = "onehour";
    public static final String TWELVE_HOURS = "twelvehours";
    public static final String TWO_HOURS = "twohours";
    public static final String SIX_HOURS_SHORT = "sixhours";
    public static final String TWENTY_FOUR_HOURS_SHORT = "twfourhours";
    public static final String LAST_24_HOURS = "Last24Hour";

    public static final String IS_CENTRAL = "IS_NCM_ENABLED";
    /**
     * IS_CENTRAL and IS_NCM_ENABLED hold the same string, so both name one stored setting.
     */
    public static final String IS_NCM_ENABLED = "IS_NCM_ENABLED";
    public static final String APP_UPDATED = "app_updated";

    public static final String SPEED = "speed";
    public static final String STATUS = "status";
    public static final String ALARM_TOTAL = "alarm_total";
    public static final String ALARM_PAGE = "alarm_page";

    public static final String ALARM_ALL = "alarms_total";

    public static final int PULL_DOWN_REFRESH = 101;
    public static final int PULL_UP_REFRESH = 102;
    public static final int PAGINATION_PER_COUNT=100;
    public static final String TOPAPP = "topApp";
    public static final String TOPCONV = "topConv";
    public static final String TOPPROT = "topProt";
    public static final String TOPDST = "topDst";
    public static final String TOPSRC = "topSrc";
    public static final String TOPDSCP = "topDscp";

    public static final String INVALIDACCOUNT="No such account configured for the user";
    public static final String INVALID_LOGIN_V10="Invalid Username / Password";
    /**
     * INVALID_LOGIN and INVALID_LOGIN_V10 are different texts, so an equals check against one does
     * not match the other.
     */
    public static final String INVALID_LOGIN ="Invalid loginName/password";
    public static final String SERVICEDOWN = "Service Down";
    public static final String SERVER_NOT_REACAHABLE = "Server not reachable.";
    public static final String TRUST_CERTIFICATE_EXCEPTION = "No trust certificate";
    public static final String IN = "IN";
    public static final String OUT = "OUT";
    public static final String FAILURE_RESPOSE = "Failure";
    public static final String SUCCESS = "success";
    public static final String ERROR_RESPOSE = "ErrorMessage";
    public static final int REQUEST_TIME_OUT = 45000;
    public static final String VERSION = "version";
    public static final String INVALID_API_KEY="API key received is not associated to any user. Authentication failed.";
    public static final String WIDGET_NAME="name";
    public static final String WIDGET_TYPE="widgetType";
    public static final String WIDGET_DESC="wdesc";
    public static final String WIDGET_ID="wid";
    public static final int WIDGETS_LIMIT = 20;


    public static final String ENCRYPTED_PREFERENCES_MASTER_KEY_ALIAS = "_MeS_NfA_ApP_";
    public static final String WEEKLY="Weekly";

    public static final String THIRTY_MINUTE="30Minute";
    public static final String FIFTEEN_MINUTE="15Minute";
    /**
     * YESTER_DAY differs from YESTERDAY only in case, and TODAY_UPPER differs from TODAY only in
     * case; equals tells each pair apart.
     */
    public static final String YESTER_DAY="yesterday";
    public static final String TODAY_UPPER="Today";
    public static final String QUARTERLY="Quarterly";
    public static final String LAST_6_HOURS="Last6Hour";
    public static final String LAST_HOUR="LastHour";

    public static final String SHOW_ALERT_KEY = "show_alert";


    public static final String TIME_ZONE = "time_zone";


    public static final String WIDGET_GRAPHDATA="graphData";
    public static final String WIDGET_CHARTDATA="chartData";
    public static final String PREVIEW_HEADER = "preview_text";
    public static final String PREVIEW_SUBTEXT = "preview_subtext";
    public static final String PREVIEW_IMAGE = "preview_image";
    public static final String PREVIEW_PAGE_COUNT = "page_count";


    public static final String WIDGET_DATA_ARRAY="dataArray";

    public static final String PREF_THEME_STATE="app_theme";

    public static final String MESSAGE = "message";
    /**
     * Twenty colors built with Color.rgb, which gives each one full opacity; getColorsArray
     * repeats them for larger requests.
     */
    public static final int[] COLORS_ARRAY = new int[] {
            Color.rgb(63, 188, 72), Color.rgb(209, 167, 68), Color.rgb(124, 135, 248),
            Color.rgb(66, 203, 189), Color.rgb(246, 116, 101), Color.rgb(192, 144, 252),
            Color.rgb(223, 141, 141), Color.rgb(87, 147, 241), Color.rgb(255, 186, 80),
            Color.rgb(255, 226, 110),
            Color.rgb(87, 200, 245), Color.rgb(152, 196, 31), Color.rgb(203, 110, 170),
            Color.rgb(109, 121, 237), Color.rgb(62, 169, 210), Color.rgb(197, 184, 112),
            Color.rgb(222, 108, 108), Color.rgb(86, 234, 247), Color.rgb(160, 160, 203),
            Color.rgb(208, 215, 35)};


    //Ink Colors
    public static int[] getColorsArray(int size)
    {

        // For a size up to 20 the method returns the first size colors. Size 0 gives an empty
        // array, and a negative size makes Arrays.copyOf throw NegativeArraySizeException.
        if (size > COLORS_ARRAY.length)
        {
            // The result is rounded up to whole copies of the palette, so it can be longer than
            // size: size 50 gives scoops 3 and an array of 60 colors.
            int scoops  = (int) Math.ceil((double)size/COLORS_ARRAY.length);
            // copyOf puts the palette in the first 20 slots and leaves the rest at 0 until the
            // loop fills them.
            int[] _COLORS_ARRAY =  Arrays.copyOf(COLORS_ARRAY, scoops*COLORS_ARRAY.length);
            //scoop out in quickly manner
            int goal = _COLORS_ARRAY.length;
            // Doubling fill: breakout is the length already filled and elseint always equals it,
            // so each pass copies the filled prefix directly after itself. For goal 60, the first
            // pass copies 20 colors into slots 20 to 39 and the second copies min(20, 40) = 20
            // colors into 40 to 59; breakout then reaches 80 and the loop ends. The elseint>0 test
            // stops the doubling if the long ever becomes non-positive.
            for (long breakout = COLORS_ARRAY.length, elseint = breakout ; breakout < goal ;  breakout += elseint, elseint = (elseint>0)?elseint << 1 : elseint){
                // The source range ends where the destination begins, so the copy never overlaps
                // itself, and the min keeps the last pass inside the array.
                System.arraycopy(_COLORS_ARRAY, 0, _COLORS_ARRAY, (int)breakout, (int) Math.min(goal - breakout, elseint));
            }
            return _COLORS_ARRAY;
        }
        else return Arrays.copyOf(COLORS_ARRAY, size);
    }



    /**
     * An instance field, so INSTANCE and Constants each keep their own value, starting at -1.
     */
    public long appsFetchedTime = -1;


    /**
     * The remaining fields are static and not final, so there is one copy for the whole process
     * that any code may reassign or modify.
     */
    public static long b_NUMBER = 120001;
    public static StringBuilder widgetidlist= new StringBuilder();
    /**
     * widgetID and dropdown start null, while drop and toastArrayList start as empty lists, so
     * readers of the arrays must allow for null.
     */
    public static String[] widgetID=null;
    public static String[] dropdown=null;
    public static ArrayList<String> drop=new ArrayList<>();
    /**
     * Both counters start at 0.
     */
    public static int refreshFlag=0;
    public static int refreshVal=0;
    /**
     * ArrayList and StringBuilder are not synchronized, so changes made from several threads need
     * outside locking.
     */
    public static ArrayList<Toast> toastArrayList=new ArrayList<>();


}
