/*
 * Builds the request URLs for the app's server API and performs the HTTP(S) calls that fetch them.
 * Nearly every URL builder formats a string resource from the delegate with its arguments, then
 * prefixes it with the API string from LoginUtils and adds the API key. Most builders pick an
 * older or newer resource template by comparing Constants.b_NUMBER with 12000. The getResponse
 * overloads add the request method, the default timeout and the server (the demo server or the
 * login server), then open a connection and turn the reply into a string or a
 * ResponseFailureException. postrequest sends the login form, and getResponseCode probes a server
 * for its status code alone.
 */
package com.calvodex.nfa.utils;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.customviews.ResponseFailureException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Single-instance enum; all builders read shared state from LoginUtils, Constants and the
 * delegate, so results change as soon as login data or b_NUMBER change.
 */
public enum APIUtil {

    INSTANCE;

    /**
     * These three references are copied once, when INSTANCE is initialised; a later reassignment
     * of NFADelegate.delegate is not seen through this field, although several methods below read
     * NFADelegate.delegate directly.
     */
    LoginUtils lUtil = LoginUtils.INSTANCE;
    NFADelegate delegate = NFADelegate.delegate;
    Constants constants = Constants.INSTANCE;

    /**
     * Plain concatenation with no separator, so the resource template must already start where the
     * API string ends; a null name is appended by StringBuilder as the text "null".
     */
    public String appendApiString(String name) {
        return new StringBuilder(lUtil.getApiString()).append(name).toString();
    }

    /**
     * Branch order matters: a non-null DeviceId sends any Type except a null-id "Device" into the
     * interface branch, e.g. Type "Device" with DeviceId "7" yields the interface list plus
     * "&DeviceID=7". An unmatched Type leaves dataUrl null, and a null Type throws
     * NullPointerException on equals.
     */
    public String getInventoryListsUrl(String Type, String DeviceId, String grpid) {
        String dataUrl = null;
        // Below 12000 the older templates are used; at 12000 and above the nfa_ templates replace
        // them with the same argument order.
        if (constants.b_NUMBER < 12000) {
            if (Type.equals("Device") && DeviceId == null)
                dataUrl = String.format(delegate.getString(R.string.list_alldevices));
            else if (Type.equals("INTERFACE") || DeviceId != null) {
                // The group id fills the template's placeholder, and the device filter is appended
                // raw, without URL encoding.
                dataUrl = new StringBuilder(String.format(delegate.getString(R.string.list_allinterfaces), grpid)).toString();
                if (DeviceId != null) {
                    dataUrl = dataUrl + ("&DeviceID=" + DeviceId);
                }
            } else if (Type.equals("IFGROUP"))
                dataUrl = String.format(delegate.getString(R.string.list_infgroupdata), grpid);
            else if (Type.equals("IPGROUP"))
                dataUrl = String.format(delegate.getString(R.string.list_ipgroupdata), grpid);
        } else {
            if (Type.equals("Device") && DeviceId == null)
                dataUrl = String.format(delegate.getString(R.string.list_allnfadevices));
            else if (Type.equals("INTERFACE") || DeviceId != null) {
                dataUrl = String.format(delegate.getString(R.string.list_allnfainterfaces), grpid);
                if (DeviceId != null) {
                    dataUrl = dataUrl + ("&DeviceID=" + DeviceId);
                }
            } else if (Type.equals("IFGROUP"))
                dataUrl = String.format(delegate.getString(R.string.list_infnfagroupdata), grpid);
            else if (Type.equals("IPGROUP"))
                dataUrl = String.format(delegate.getString(R.string.list_ipnfagroupdata), grpid);
        }

        // The key is added last, after any query parameters appended above.
        return appendApiKey(appendApiString(dataUrl));
    }

    public String getsnapListUrl(String snapId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_snaplist),snapId)));

    }

    /**
     * The newer template takes the extra id as a third argument; the older one ignores it.
     */
    public String getAppsUrl(String deviceId, boolean isIpGrp, String id) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_application_list), deviceId, isIpGrp)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_application_list_new), deviceId, isIpGrp, id)));
    }

    public String getSourceUrl(String deviceId, String fDate, String tDate, boolean isIpGrp) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_source_data), deviceId, fDate, tDate, isIpGrp)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_source_data), deviceId, fDate, tDate, isIpGrp)));

    }

    /**
     * interfaceType is consulted only when b_NUMBER is at least 12000, choosing between the
     * interface-group, IP-group and plain destination templates; there it must not be null.
     */
    public String getDestinationUrl(String deviceId, String fDate, String tDate, boolean isIpGrp, String interfaceType) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_destination_data), deviceId, fDate, tDate, isIpGrp)));
        else if (interfaceType.equals("IFGROUP"))
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_destination_data_for_interfacegroups), deviceId, fDate, tDate, isIpGrp)));
        else if (interfaceType.equals("IPGROUP"))
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_destination_data_for_ipgroups), deviceId, fDate, tDate, isIpGrp)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_destination_data), deviceId, fDate, tDate, isIpGrp)));

    }

    /**
     * The newer template is formatted without isIpGrp, so it receives only the id and the two
     * dates.
     */
    public String getDstUrl(String deviceId, String fDate, String tDate, boolean isIpGrp) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_dscp_data), deviceId, fDate, tDate, isIpGrp)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_dscp_data), deviceId, fDate, tDate)));
    }

    /**
     * Below 12000 the URL comes from a resource template; otherwise it is cut from the
     * server-supplied report URLs held in delegate.reportUrls, keyed by report name. interfaceId
     * is not used by either path.
     */
    public String getDeviceTrafficUrl(String interfaceId, String fDate, String tDate, String deviceId, String TrafficType) {
        String deviceTrafficUrl = "";
        if (constants.b_NUMBER < 12000) {
            deviceTrafficUrl = String.format(delegate.getString(R.string.get_device_report), fDate, tDate, deviceId);
            return appendApiKey(appendApiString(deviceTrafficUrl));
        } else {
            // When reportUrls is null the API string is skipped and only "&apiKey=…" is returned;
            // an unknown TrafficType or a missing map entry leaves the path empty, so the result
            // is the bare API string plus the key.
            if (delegate.reportUrls != null) {
                if (TrafficType.equalsIgnoreCase("devTraffic")) {
                    if (delegate.reportUrls.get("Traffic") != null) {
                        deviceTrafficUrl = String.format(delegate.reportUrls.get("Traffic").split("/client/api/")[1] + "?");
                    }
                } else if (TrafficType.equalsIgnoreCase("topApp") || TrafficType.equalsIgnoreCase("topProt")) {
                    if (delegate.reportUrls.get("Application") != null) {
                        deviceTrafficUrl = String.format(delegate.reportUrls.get("Application").split("/client/api/")[1] + "?");
                    }
                } else if (TrafficType.equalsIgnoreCase("source")) {
                    if (delegate.reportUrls.get("Source") != null) {
                        deviceTrafficUrl = String.format(delegate.reportUrls.get("Source").split("/client/api/")[1] + "?");
                    }
                } else if (TrafficType.equalsIgnoreCase("destination")) {
                    if (delegate.reportUrls.get("Destination") != null) {
                        deviceTrafficUrl = String.format(delegate.reportUrls.get("Destination").split("/client/api/")[1] + "?");
                    }

                } else if (TrafficType.equalsIgnoreCase("dscp")) {
                    if (delegate.reportUrls.get("Qos") != null) {
                        deviceTrafficUrl = String.format(delegate.reportUrls.get("Qos").split("/client/api/")[1] + "?");
                    }
                }
                return appendApiKey(appendApiString(deviceTrafficUrl));
            } else {
                return appendApiKey(deviceTrafficUrl);
            }
        }
    }

    /**
     * Always uses the single nfa WLC template with device id and start date; tDate is not passed
     * to the template.
     */
    public String getWLCTrafficUrl(String deviceId, String fDate, String tDate) {
        String deviceTrafficUrl = String.format(delegate.getString(R.string.get_nfawlc_report), deviceId, fDate);
        return appendApiKey(appendApiString(deviceTrafficUrl));
    }

    public String getInterfaceTrafficUrl(String inferfaceId, String fDate, String tDate) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_traffic), fDate, tDate, inferfaceId)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_traffic), fDate, tDate, inferfaceId)));
    }

    /**
     * Unlike getDeviceTrafficUrl, reportUrls is dereferenced without a null check, so it must
     * already be filled; a missing "Interface" entry gives the bare API string plus the key.
     */
    public String getDeviceInterfaceUrl() {
        String deviceInterfaceUrl = "";
        if (delegate.reportUrls.get("Interface") != null) {
            deviceInterfaceUrl = String.format(delegate.reportUrls.get("Interface").split("/client/api/")[1] + "?");
        }
        return appendApiKey(appendApiString(deviceInterfaceUrl));
    }

    /**
     * Below 12000 an interfaceType other than the three listed leaves the URL null, which is
     * appended as "null"; at 12000 and above any other type falls back to the plain interface
     * summary template.
     */
    public String getSummaryUrl(String deviceId, String trafficType, String interfaceType) {
        String interfaceUrl = null;
        if (constants.b_NUMBER < 12000) {
            if (interfaceType.equals("INTERFACE"))
                interfaceUrl = String.format(delegate.getString(R.string.summary_url), deviceId, trafficType);
            else if (interfaceType.equals("IPGROUP"))
                interfaceUrl = String.format(delegate.getString(R.string.ip_group_data), deviceId, trafficType);
            else if (interfaceType.equals("IFGROUP"))
                interfaceUrl = String.format(delegate.getString(R.string.intf_group_data), deviceId, trafficType);
        } else {
            if (interfaceType.equals("INTERFACE"))
                interfaceUrl = String.format(delegate.getString(R.string.nfa_summary_url), deviceId, trafficType);
            else if (interfaceType.equals("IPGROUP"))
                interfaceUrl = String.format(delegate.getString(R.string.nfa_ip_group_data), deviceId, trafficType);
            else if (interfaceType.equals("IFGROUP"))
                interfaceUrl = String.format(delegate.getString(R.string.nfa_intf_group_data), deviceId, trafficType);
            else {
                interfaceUrl = String.format(delegate.getString(R.string.nfa_summary_url), deviceId, trafficType);
            }
        }
        return appendApiKey(appendApiString(interfaceUrl));
    }

    /**
     * The newer template drops tDate and takes interface id, start date and the date string.
     */
    public String getApplicationUrl(String interfaceId, String dateString, String fDate, String tDate) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_application), interfaceId, fDate, tDate, dateString)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_application), interfaceId, fDate, dateString)));

    }

    /**
     * Both templates receive the same four arguments in the same order; only the resource differs.
     */
    public String getApplicationTraffic(String intId, boolean isIpGrp, String id, String interfaceType) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_application_traffic), intId, isIpGrp, id, interfaceType)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_application_traffic), intId, isIpGrp, id, interfaceType)));
    }

    /**
     * The newer template omits dateString and takes only the id, group flag and the two dates.
     */
    public String getAppInfTraffic(String appId, boolean isIpGrp, String fDate, String tDate, String dateString) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_appinf_traffic), appId, isIpGrp, fDate, tDate, dateString)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_app_inflist), appId, isIpGrp, fDate, tDate)));

    }

    /**
     * Always formats the older app-interface template, whatever b_NUMBER is.
     */
    public String getInfListForApp(String appId, boolean isIpGrp, String fDate, String tDate) {
        String deviceUrl = String.format(delegate.getString(R.string.get_app_inflist), appId, isIpGrp, fDate, tDate);
        return appendApiKey(appendApiString(deviceUrl));
    }

    public String getOverviewurl() {

        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_overviewlist))));
    }

    /**
     * Below 12000 the dashboards are listed per device; from 12000 the device id is ignored and
     * the fixed category "NFA" is formatted into the newer template.
     */
    public String getDashboardsUrl(String deviceId) {
        String dashboardUrl = null;
        if (constants.b_NUMBER < 12000) {
            dashboardUrl = String.format(delegate.getString(R.string.get_dashboards), deviceId);
        } else {
            dashboardUrl = String.format(delegate.getString(R.string.get_nfadashboards), "NFA");
        }
        return appendApiKey(appendApiString(dashboardUrl));
    }

    public String getWidgetUrl(String deviceId) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_widgets_list), deviceId)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_nfawidgets_list), deviceId)));
    }

    /**
     * Argument order follows the template's placeholders: minRange is placed before time_range,
     * and maxRange after it.
     */
    public String getWidgetDataUrl(String deviceId, String time_range, int minRange, int maxRange, String group, boolean withGroup) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_widget_data), deviceId, minRange, time_range, maxRange, group, withGroup)));
    }

    public String getWidgetDataUrl_new(String dashbId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_nfawidget_data), dashbId)));
    }

    /**
     * The API key is formatted into the template itself, and neither the API string prefix nor
     * appendApiKey is applied.
     */
    public String getLicenseURL() {
        return String.format(delegate.getString(R.string.license_details),lUtil.getApiKey());
    }
     /*Alarms*/

    public String getAlarmsUrl(String alarmType, int fromIndex, int toIndex) {
        // The optional time zone is inserted between the formatted query and the API key, so the
        // key stays the last parameter, e.g. "…&TimeZone=UTC&apiKey=k".
        String alarmUrl = appendApiString(String.format(delegate.getString(R.string.get_alarms), alarmType, fromIndex, toIndex));
        // Only builds reported as new by LoginUtils get the device's time zone id.
        if (lUtil.isNewBuild()) {
            StringBuilder builder = new StringBuilder(alarmUrl);
            builder.append("&TimeZone=" + NFAUtil.INSTANCE.getTimeZone().getID());
            alarmUrl = builder.toString();
        }
        return appendApiKey(alarmUrl);
    }

    /**
     * Same layout as the paged overload, but the second placeholder of get_alarmsNew receives a
     * search string instead of paging indexes.
     */
    public String getAlarmsUrl(String alarmType, String search) {
        String alarmUrl = appendApiString(String.format(delegate.getString(R.string.get_alarmsNew), alarmType, search));
        if (lUtil.isNewBuild()) {
            StringBuilder builder = new StringBuilder(alarmUrl);
            builder.append("&TimeZone=" + NFAUtil.INSTANCE.getTimeZone().getID());
            alarmUrl = builder.toString();
        }
        return appendApiKey(alarmUrl);
    }

    /**
     * A count of 0 selects the template that lists every alarm; any other value, including
     * negatives, fills get_alarmsNew's second placeholder, e.g. count 50 for the latest fifty.
     */
    public String getAlarmsUrlNew(String alarmType, int count) {
        String alarmUrl;
        if (count == 0) {
            alarmUrl = appendApiString(String.format(delegate.getString(R.string.get_all_alarmsNew), alarmType));
        } else {
            alarmUrl = appendApiString(String.format(delegate.getString(R.string.get_alarmsNew), alarmType, count));
        }
        if (lUtil.isNewBuild()) {
            StringBuilder builder = new StringBuilder(alarmUrl);
            builder.append("&TimeZone=" + NFAUtil.INSTANCE.getTimeZone().getID());
            alarmUrl = builder.toString();
        }
        return appendApiKey(alarmUrl);
    }

     /*Login*/

    public String getDomainInputData() {
        return String.format(delegate.getString(R.string.url_domain),"getDomainList");
    }

    /**
     * Builds only the query part of a login request; no API string or key is added because the key
     * is not known before login. The credentials are formatted into the URL as given.
     */
    public String getLoginUrl(String email, String password, Boolean isDomainUser, boolean isRadiusUser) {
        String ur = "";
        // The radius flag is checked first, so it wins even when isDomainUser is also true;
        // otherwise isDomainUser is unboxed and must not be null.
        if (isRadiusUser) {
            ur = String.format(delegate.getString(R.string.nfa_radius_login), email, password);
        } else {
            if (isDomainUser) {
                // Domain login formats the fixed authentication type "adUserLogin" and the default
                // domain held by LoginUtils.
                ur = String.format(delegate.getString(R.string.nfa__domain_login), email, password, "adUserLogin", LoginUtils.INSTANCE.defaultDomain);
            } else {
                ur = String.format(delegate.getString(R.string.get_login_data), email, password);
            }
        }
        return ur;
    }

    /*Alarm Utils*/

    public String getPingInputData(String alarmId) {
        // The ping, trace, acknowledge and unacknowledge builders all format the alarm id into
        // their own template and then add the API string and key.
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.url_ping_device), alarmId)));
    }

    public String getTraceInputData(String alarmId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.url_trace_device), alarmId)));
    }

    public String getAlarmAckInputData(String alarmId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.url_alarm_ack), alarmId)));
    }

    public String getAlarmUnAckInputData(String alarmId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.url_alarm_unack), alarmId)));
    }

    /**
     * The newer template additionally receives the alarm time as a long after the two dates.
     */
    public String getAlarmDataUrl(String id, long time, String startDate, String endDate) {
        if (constants.b_NUMBER < 12000)
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_alarm_traffic), id, startDate, endDate)));
        else
            return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_alarm_traffic_new), id, startDate, endDate, time)));
    }

    /**
     * Always uses the older alarm-traffic template and asks for the first page of up to 100 rows
     * before the key is appended.
     */
    public String getAlarmAppsUrl(String alarmId, String start_date, String end_date) {
        String alarmUrl = String.format(delegate.getString(R.string.get_alarm_traffic), alarmId, start_date, end_date);
        StringBuilder builder = new StringBuilder(alarmUrl);
        builder.append("&Count=100&pagenumber=1");
        alarmUrl = builder.toString();
        return appendApiKey(appendApiString(alarmUrl));
    }

    public String getAlarmPropertiesUrl(String param) {
        String deviceUrl = String.format(delegate.getString(R.string.get_alarm_properties), param);
        return appendApiKey(appendApiString(deviceUrl));
    }

    /**
     * Paging parameters are added only for the older template; the newer one passes the source
     * address with the alarm time, and groupParam is then unused.
     */
    public String getAlarmApplicationUrl(String sourceAddress, long time, String groupParam) {
        String deviceTrafficUrl = "";
        if (constants.b_NUMBER < 12000) {
            deviceTrafficUrl = String.format(delegate.getString(R.string.get_alarm_application), sourceAddress, groupParam);
            StringBuilder builder = new StringBuilder(deviceTrafficUrl);
            builder.append("&Count=100&pagenumber=1");
            deviceTrafficUrl = builder.toString();
        } else {
            deviceTrafficUrl = String.format(delegate.getString(R.string.get_alarm_application_new), sourceAddress, time);
            StringBuilder builder = new StringBuilder(deviceTrafficUrl);
            deviceTrafficUrl = builder.toString();
        }
        return appendApiKey(appendApiString(deviceTrafficUrl));
    }

    /*Common*/
    public String appendApiKey(String url) {
        // Always joins with "&", so the URL must already contain "?" or earlier parameters, e.g.
        // "json/traffic?" becomes "json/traffic?&apiKey=k".
        StringBuilder builder = new StringBuilder(url);
        builder.append("&apiKey=" + lUtil.getApiKey());
        url = builder.toString();
        return url;
    }

    /**
     * GET with no body parameters and the default timeout.
     */
    public String getResponse(String query) throws ResponseFailureException {
        return getResponse(query, null, "GET");
    }

    /**
     * Same path as getResponse(query), sending the request method POST.
     */
    public String getResponseFromPost(String query) throws ResponseFailureException {
        return getResponse(query, null, "POST");
    }

    /**
     * Fills in Constants.REQUEST_TIME_OUT as the connect timeout.
     */
    public String getResponse(String query, String urlParams, String requestMethod) throws ResponseFailureException {
        return getResponse(query, urlParams, Constants.REQUEST_TIME_OUT, requestMethod);
    }

    /**
     * Chooses the server and port: the demo server when the encrypted setting "connectedToDemo"
     * reads "true", otherwise the login server; the setting defaults to "false" when absent.
     */
    public String getResponse(String query, String urlParams, int requiredTimeOut, String requestMethod) throws ResponseFailureException {
        if (NFADelegate.delegate.readEncryptedValue("connectedToDemo", "false").equals("true")) {                         //No I18N
            return getResponse(LoginUtils.INSTANCE.demoServer, LoginUtils.INSTANCE.demoPort, query, urlParams, requiredTimeOut, requestMethod);
        } else {
            return getResponse(LoginUtils.INSTANCE.getServerName(), LoginUtils.INSTANCE.getPort(), query, urlParams, requiredTimeOut, requestMethod);
        }
    }


    /**
     * Opens the connection, reads the body and maps every failure to ResponseFailureException with
     * code 101. A 200 reply returns the body, any other 2xx returns null, and all other statuses
     * throw. Connections are disconnected and the stream closed in finally whichever way the
     * method exits.
     */
    public String getResponse(String domainString, int portString, String query, String urlParams, int requiredTimeOut, String requestMethod) throws ResponseFailureException {

        String result = null;
        URL url = null;
        HttpURLConnection urlConnection = null;
        HttpsURLConnection httpsUrlConnection = null;
        InputStream is = null;
        // The scheme is re-read from the demo setting here, so the protocol always matches the
        // server chosen by the caller overload.
        String protocol = LoginUtils.INSTANCE.domainString;
        String connectedToDemo = NFADelegate.delegate.readEncryptedValue("connectedToDemo", "false");     //No I18N
        try {
            int statusCode;
            if (connectedToDemo.equals("true")) {//No I18N
                protocol = LoginUtils.INSTANCE.demoDomain;
            }
            // The URL built from scheme, host, port and query is passed through URLModifier and
            // parsed again before use.
            url = new URL(URLModifier.INSTANCE.getModifiedUrl(new URL(protocol, domainString, portString, query)));

            // Only the exact string "https" selects HttpsURLConnection; every other scheme goes
            // through the plain HTTP branch.
            if (protocol.equals("https")) {//No I18N
                httpsUrlConnection = getHttpsUrlConnection(url, requestMethod, requiredTimeOut, Constants.REQUEST_TIME_OUT);
                // For b_NUMBER of 128100 or more the key is also sent as an "apiKey" header,
                // besides the query parameter added by appendApiKey.
                if (Constants.b_NUMBER >= 128100) {
                    httpsUrlConnection.setRequestProperty("apiKey", LoginUtils.INSTANCE.getApiKey());
                }
                httpsUrlConnection.setRequestProperty("User-Agent", AgentInterceptor.Companion.getUserAgent());//No I18N
                httpsUrlConnection.connect();
                statusCode = httpsUrlConnection.getResponseCode();
            } else {
                urlConnection = getHttpUrlConnection(url, requestMethod, requiredTimeOut, Constants.REQUEST_TIME_OUT);
                if (Constants.b_NUMBER >= 128100) {
                    urlConnection.setRequestProperty("apiKey", LoginUtils.INSTANCE.getApiKey());
                }
                urlConnection.setRequestProperty("User-Agent", AgentInterceptor.Companion.getUserAgent());          //No I18N
                urlConnection.connect();
                statusCode = urlConnection.getResponseCode();
            }

            // Status classes are tested in order; codes below 200 or from 600 up fall to the final
            // else and throw.
            if (statusCode >= 200 && statusCode < 300) {
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    if (urlConnection != null) {
                        is = urlConnection.getInputStream();
                    }
                    if (httpsUrlConnection != null) {
                        is = httpsUrlConnection.getInputStream();
                    }
                    StringBuilder sb = new StringBuilder();
                    // Lines are re-joined with "\n", so the returned text always ends with a
                    // newline when non-empty.
                    BufferedReader bReader = new BufferedReader(new InputStreamReader(is), 8192);
                    String line = "";
                    while ((line = bReader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    bReader.close();
                    result = sb.toString();
                    // The regex matches two literal backslashes followed by a double quote and
                    // replaces each match with a bare quote, so the text \\" becomes ".
                    result = result.replaceAll("\\\\\\\\\"", "\""); //No I18N
                } else {
                    // Success codes such as 204 carry no body to read, so callers receive null
                    // rather than an exception.
                    result = null;
                }
            } else if (statusCode >= 300 && statusCode < 400) {
                throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
            } else if (statusCode >= 400 && statusCode < 500) {
                if (statusCode == 404) {
                    throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
                }
                throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
            } else if (statusCode >= 500 && statusCode < 600) {
                // 599 gets the timeout message; every other 5xx gets the generic error title.
                if (statusCode == 599) {
                    throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
                }
                throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
            } else {
                throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
            }
        } catch (UnknownHostException e) {
            throw new ResponseFailureException(delegate.getString(R.string.error_title), delegate.getString(R.string.unknown_host_msg), 101);

        } catch (ConnectException e) {
            throw new ResponseFailureException(delegate.getString(R.string.error_title), delegate.getString(R.string.unknown_host_msg), 101);
        } catch (ConnectTimeoutException e) {
            throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);

        } catch (SocketTimeoutException e) {
            throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);

        } catch (SSLHandshakeException e) {
            throw new ResponseFailureException("No trust certificate", 101); //No I18N
        } catch (IllegalArgumentException e) {
            throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
        } catch (IOException e) {
            throw new ResponseFailureException("Server not reachable.", 101); //No I18N
        } catch (Exception e) {
            e.printStackTrace();
            // The ResponseFailureExceptions thrown for bad status codes inside the try land here
            // and are rethrown unchanged, keeping their specific message.
            if (e instanceof ResponseFailureException) {
                throw (ResponseFailureException) e;
            }
            throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
        } finally {
            // Only one of the two connections is ever non-null, depending on the scheme.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (httpsUrlConnection != null) {
                httpsUrlConnection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Sends the login form to /mobileNativeLogin on the demo or the login server as an url-encoded
     * POST and returns the reply body. The connection is opened before the body is written; a
     * failure while writing disconnects and rethrows.
     */
    public String postrequest(HashMap<String, String> params, boolean isDomainUser, boolean isRadiusUser) throws IOException {
        URL url = null;
        if (NFADelegate.delegate.readEncryptedValue("connectedToDemo", "false").equals("true")) {
            url = new URL(LoginUtils.INSTANCE.demoDomain, LoginUtils.INSTANCE.demoServer, LoginUtils.INSTANCE.demoPort, "/mobileNativeLogin");
        } else {
            url = new URL(LoginUtils.INSTANCE.domainString, LoginUtils.INSTANCE.serverName, LoginUtils.INSTANCE.port, "/mobileNativeLogin");
        }

        // The cast assumes an HttpURLConnection; for https URLs the runtime returns its HTTPS
        // subclass, so the cast also holds there.
        final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setReadTimeout(Constants.REQUEST_TIME_OUT);
        conn.setConnectTimeout(Constants.REQUEST_TIME_OUT);
        conn.connect();

        int requestParamaterCount = 0;
        StringBuilder sbParams = new StringBuilder();
        // Pairs are joined with "&" in HashMap iteration order, so parameter order is not fixed;
        // keys are sent as given while values are UTF-8 url-encoded, e.g. "a b" becomes "a+b".
        for (String key : params.keySet()) {
            try {
                if (requestParamaterCount != 0) {
                    sbParams.append("&");
                }
                sbParams.append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
            }
            requestParamaterCount++;
        }
        // Domain users get a fixed set of authentication fields; radius users get only the radius
        // rule, and only when not a domain user.
        if (isDomainUser == true) {
            sbParams.append("&authType=");
            sbParams.append(URLEncoder.encode("adUserLogin", "UTF-8"));
            sbParams.append("&domainName=");
            sbParams.append(URLEncoder.encode("Local Authentication", "UTF-8"));
            sbParams.append("&AUTHRULE_NAME=");
            sbParams.append(URLEncoder.encode("ADAuthenticator", "UTF-8"));
        } else if (isRadiusUser) {
            sbParams.append("&AUTHRULE_NAME=");
            sbParams.append(URLEncoder.encode("RadiusAuthenticator", "UTF-8"));
        }

        String params1 = sbParams.toString();
        // try-with-resources closes the output stream after the flush, before the reply is read.
        try (DataOutputStream wr = new DataOutputStream(
                conn.getOutputStream())) {

            wr.writeBytes(params1);
            wr.flush();
        } catch (IOException e) {
            conn.disconnect();
            throw e;
        }
        try {
            InputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder result = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Lines are concatenated without separators, unlike getResponse, so newlines in
                // the reply are dropped.
                result.append(line);
            }
            return result.toString();
        } catch (IOException e) {

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only when reading the reply throws IOException; callers then receive null.
        return null;
    }

    /**
     * Returns the raw HTTP status code for the given server without reading a body. Failures map
     * to sentinel values: Constants.SOCKET_EXCEPTION for a timeout, Constants.UNKNOWN_EXCEPTION
     * for an unknown host, Constants.CONNECTION_EXCEPTION for a refused connection, and 0 for
     * anything else.
     */
    public int getResponseCode(String host, int port, String query, String urlParams, int requiredTimeOut, String requestMethod, String protocol) throws ResponseFailureException {
        NFADelegate.delegate.readEncryptedValue("connectedToDemo", "false");     //No I18N
        try {
            URL requestUrl = new URL(protocol, host, port, query);
            // -1 is also what getResponseCode reports when the reply is not valid HTTP, so callers
            // can receive it.
            int responseCode = -1;
            if (protocol.equals("https")) {
                HttpsURLConnection httpsUrlConnection = getHttpsUrlConnection(requestUrl, requestMethod, requiredTimeOut, Constants.REQUEST_TIME_OUT);
                httpsUrlConnection.connect();
                responseCode = httpsUrlConnection.getResponseCode();
                httpsUrlConnection.disconnect();
            } else {
                HttpURLConnection urlConnection = getHttpUrlConnection(requestUrl, requestMethod, requiredTimeOut, Constants.REQUEST_TIME_OUT);
                urlConnection.connect();
                responseCode = urlConnection.getResponseCode();
                urlConnection.disconnect();
            }
            return responseCode;
        } catch (SocketTimeoutException e) {
            return Constants.SOCKET_EXCEPTION;
        } catch (UnknownHostException e1) {
            return Constants.UNKNOWN_EXCEPTION;
        } catch (ConnectException e2) {
            return Constants.CONNECTION_EXCEPTION;
        } catch (Exception e3) {
            return 0;
        }
    }

    public void disableTrustCertificateValidation() {

        try {
            SSLContext sc = SSLContext.getInstance("SSL");//No I18N
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The caller's requiredTimeOut becomes the connect timeout and connectionTimeOut the read
     * timeout; the request method must be one HttpURLConnection accepts, or setRequestMethod
     * throws ProtocolException. The connection is configured but not yet connected.
     */
    public HttpsURLConnection getHttpsUrlConnection (URL url, String requestMethod, int requiredTimeOut, int connectionTimeOut) throws IOException, ProtocolException {
        HttpsURLConnection httpsUrlConnection = (HttpsURLConnection)url.openConnection();
        httpsUrlConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpsUrlConnection.setRequestProperty("Content-Type", "UTF-8");
        httpsUrlConnection.setReadTimeout(connectionTimeOut);
        httpsUrlConnection.setConnectTimeout(requiredTimeOut);
        httpsUrlConnection.setRequestMethod(requestMethod);
        httpsUrlConnection.setDoInput(true);

        return httpsUrlConnection;
    }

    /**
     * HTTP counterpart of getHttpsUrlConnection with the same headers, timeout mapping and request
     * method handling.
     */
    public HttpURLConnection getHttpUrlConnection (URL url, String requestMethod, int requiredTimeOut, int connectionTimeOut) throws IOException, ProtocolException {
        HttpURLConnection httpUrlConnection = (HttpURLConnection)url.openConnection();
        httpUrlConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpUrlConnection.setRequestProperty("Content-Type", "UTF-8");
        httpUrlConnection.setReadTimeout(connectionTimeOut);
        httpUrlConnection.setConnectTimeout(requiredTimeOut);
        httpUrlConnection.setRequestMethod(requestMethod);
        httpUrlConnection.setDoInput(true);

        return httpUrlConnection;
    }
}
