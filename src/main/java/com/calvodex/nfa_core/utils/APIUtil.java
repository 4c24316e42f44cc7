package com.calvodex.nfa_core.utils;

import android.app.Application;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ResponseFailureException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Single-instance enum that builds server-relative API paths from string resources and from the
 * session data held by NFACoreUtil, and then runs the HTTP or HTTPS request for them. Most
 * builders pass their formatted path through appendApiString and then appendApiKey, in that order.
 * getLicenseURL skips both steps.
 */
public enum APIUtil {
    INSTANCE;

    /**
     * Read once, when the enum constant is first initialised, so NFACoreUtil must already hold the
     * application by then. Every string resource used here comes from it, including the error
     * texts.
     */
    Application delegate = NFACoreUtil.INSTANCE.getApplication();
    private static final String API_STRING = "/api/";

    /**
     * The path is absolute on the server (a URL's file part must start with "/"). getResponse
     * later joins it with the protocol, host and port.
     */
    public String appendApiString(String url) {
        return API_STRING + url;
    }

    /**
     * Adds the key with "&", so the path should already hold a "?". For example, "/api/x?a=1" with
     * key K becomes "/api/x?a=1&apiKey=K". A null url is concatenated as the text "null".
     */
    public String appendApiKey(String url) {
        return url + "&apiKey=" + NFACoreUtil.INSTANCE.getApiKey();
    }

    /**
     * Any non-null deviceID takes the interface template, even when listType is "IFGROUP" or
     * "IPGROUP". An unmatched type with a null deviceID leaves url null, and the later joins turn
     * that into "/api/null&apiKey=K". A null listType throws NullPointerException.
     */
    public String getInventoryListsUrl(String listType, String deviceID, String groupID) {
        String url = null;
        if (listType.equals("Device") && deviceID == null) {
            // String.format with no arguments still reads any format specifiers in the template.
            url = String.format(delegate.getString(R.string.list_allnfadevices));
        }
        else if (listType.equals("INTERFACE") || deviceID != null) {
            // groupID fills the template. A non-null deviceID is then appended as a further
            // "&DeviceID=" parameter without encoding.
            final StringBuilder params = new StringBuilder(String.format(delegate.getString(R.string.list_allnfainterfaces), groupID));
            if (deviceID != null) {
                params.append("&DeviceID=").append(deviceID);
            }
            url = params.toString();
        }
        else if (listType.equals("IFGROUP")) {
            url = String.format(delegate.getString(R.string.list_infnfagroupdata), groupID);
        }
        else if (listType.equals("IPGROUP")) {
            url = String.format(delegate.getString(R.string.list_ipnfagroupdata), groupID);
        }
        return appendApiKey(appendApiString(url));
    }

    public String getsnapListUrl(String deviceId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_snaplist), deviceId)));
    }

    /**
     * String.format renders the boolean as "true" or "false"; for example, isTopN=true puts "true"
     * in the second slot.
     */
    public String getAppsUrl(String deviceId, boolean isTopN, String exporterIP) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_application_list_new), deviceId, isTopN, exporterIP)));
    }

    public String getSourceUrl(String deviceId, String ifIndex, String exporterIP, boolean isTopN) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_source_data), deviceId, ifIndex, exporterIP, isTopN)));
    }

    /**
     * intf must be non-null. Any value other than the two group types, including "INTERFACE", uses
     * the plain destination template.
     */
    public String getDestinationUrl(String deviceId, String ifIndex, String exporterIP, boolean isTopN, String intf) {
        String url = null;
        if (intf.equals("IFGROUP")) {
            url = String.format(delegate.getString(R.string.nfa_get_destination_data_for_interfacegroups), deviceId, ifIndex, exporterIP, isTopN);
        }
        else if (intf.equals("IPGROUP")) {
            url = String.format(delegate.getString(R.string.nfa_get_destination_data_for_ipgroups), deviceId, ifIndex, exporterIP, isTopN);
        }
        else {
            url = String.format(delegate.getString(R.string.nfa_get_destination_data), deviceId, ifIndex, exporterIP, isTopN);
        }

        return appendApiKey(appendApiString(url));
    }

    public String getDstUrl(String deviceId, String snap, String ifIndex, boolean isTopN) {
        // The template receives deviceId, snap and ifIndex in that order, which differs from the
        // parameter order.
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_dscp_data), deviceId, snap, ifIndex)));
    }

    /**
     * The source here is the server-provided report map, not string resources. The tab name,
     * matched case-insensitively, picks a key: "devTraffic" picks Traffic, "topApp" or "topProt"
     * pick Application, and source, destination and dscp pick Source, Destination and Qos.
     */
    public String getDeviceTrafficUrl(String deviceId, String uri, String interval, String schedular, String tabName) {
        String url = "";
        if (NFACoreUtil.INSTANCE.getReportUrls() != null) {
            if (tabName.equalsIgnoreCase("devTraffic")) {
                if (NFACoreUtil.INSTANCE.getReportUrls().get("Traffic") != null) {
                    // Keeps the part after "/client/api/" and adds "?". For example,
                    // ".../client/api/nfa/traffic" becomes "nfa/traffic?". A stored URL without
                    // that marker splits into one element, and index 1 throws
                    // ArrayIndexOutOfBoundsException.
                    url = String.format(Objects.requireNonNull(NFACoreUtil.INSTANCE.getReportUrls().get("Traffic")).split("/client/api/")[1] + "?");
                }
            } else if (tabName.equalsIgnoreCase("topApp") || tabName.equalsIgnoreCase("topProt")) {
                if (NFACoreUtil.INSTANCE.getReportUrls().get("Application") != null) {
                    url = String.format(Objects.requireNonNull(NFACoreUtil.INSTANCE.getReportUrls().get("Application")).split("/client/api/")[1] + "?");
                }
            } else if (tabName.equalsIgnoreCase("source")) {
                if (NFACoreUtil.INSTANCE.getReportUrls().get("Source") != null) {
                    url = String.format(Objects.requireNonNull(NFACoreUtil.INSTANCE.getReportUrls().get("Source")).split("/client/api/")[1] + "?");
                }
            } else if (tabName.equalsIgnoreCase("destination")) {
                if (NFACoreUtil.INSTANCE.getReportUrls().get("Destination") != null) {
                    url = String.format(Objects.requireNonNull(NFACoreUtil.INSTANCE.getReportUrls().get("Destination")).split("/client/api/")[1] + "?");
                }
            } else if (tabName.equalsIgnoreCase("dscp")) {
                if (NFACoreUtil.INSTANCE.getReportUrls().get("Qos") != null) {
                    url = String.format(Objects.requireNonNull(NFACoreUtil.INSTANCE.getReportUrls().get("Qos")).split("/client/api/")[1] + "?");
                }
            }
            // Also runs when no tab or entry matched, which gives just "/api/".
            url = appendApiString(url);
        }
        // When the report map is null, only the key is added to the empty string, giving
        // "&apiKey=K" with no "/api/" prefix.
        return appendApiKey(url);
    }

    public String getWLCTrafficUrl(String deviceId, String uri, String interval) {
        // The template receives deviceId and uri, in that order.
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_nfawlc_report), deviceId, uri)));
    }

    public String getInterfaceTrafficUrl(String ifIndex, String deviceID, String snap) {
        // The template receives deviceID, snap and ifIndex, in an order that differs from the
        // parameters.
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_traffic), deviceID, snap, ifIndex)));
    }

    public String getDeviceInterfaceUrl() {
        // Uses the same split as getDeviceTrafficUrl for the Interface report, but the map is read
        // without a null check, so a null map throws NullPointerException. A missing entry gives
        // "/api/" plus the key.
        return appendApiKey(appendApiString(NFACoreUtil.INSTANCE.getReportUrls().get("Interface") != null ? String.format(Objects.requireNonNull(NFACoreUtil.INSTANCE.getReportUrls().get("Interface")).split("/client/api/")[1] + "?") : ""));
    }

    public String getSummaryUrl(String deviceId, String snapID, String intf) {
        String url = null;

        // "INTERFACE" and any unlisted value share the summary template. Each template is filled
        // with deviceId and then snapID.
        if (intf.equals("INTERFACE")) {
            url = String.format(delegate.getString(R.string.nfa_summary_url), deviceId, snapID);
        }
        else if (intf.equals("IPGROUP")) {
            url = String.format(delegate.getString(R.string.nfa_ip_group_data), deviceId, snapID);
        }
        else if (intf.equals("IFGROUP")) {
            url = String.format(delegate.getString(R.string.nfa_intf_group_data), deviceId, snapID);
        }
        else {
            url = String.format(delegate.getString(R.string.nfa_summary_url), deviceId, snapID);
        }

        return appendApiKey(appendApiString(url));
    }

    public String getApplicationUrl(String deviceId, String snapID, String ifIndex, String experterIp) {
        // The template receives deviceId, ifIndex and snapID, in that order.
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_application), deviceId, ifIndex, snapID)));
    }

    public String getApplicationTraffic(String ApplicationID, boolean isTopN, String ifIndex, String exporterIP) {
        // isTopN is formatted as "true" or "false" in the second slot.
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_application_traffic), ApplicationID, isTopN, ifIndex, exporterIP)));
    }

    public String getAppInfTraffic(String appName, boolean isTopN, String ifIndex, String exporterIP, String deviceId) {
        // Only the first four parameters reach the template; isTopN appears as "true" or "false".
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.nfa_get_app_inflist), appName, isTopN, ifIndex, exporterIP)));
    }

    public String getLicenseURL() {
        // The template places the key itself. No "/api/" prefix or "&apiKey=" suffix is added.
        return String.format(delegate.getString(R.string.license_details), NFACoreUtil.INSTANCE.getApiKey());
    }

    public String getPingInputData(String deviceId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.url_ping_device), deviceId)));
    }

    public String getTraceInputData(String deviceId) {
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.url_trace_device), deviceId)));
    }
    public String getAlarmDataUrl(String ifIndex, long threshold, String snap, String deviceId) {
        // The template receives ifIndex, snap, deviceId and threshold, in that order, with the
        // long threshold formatted as decimal digits.
        return appendApiKey(appendApiString(String.format(delegate.getString(R.string.get_alarm_traffic_new), ifIndex, snap, deviceId, threshold)));
    }

    public String getResponse(String url) throws ResponseFailureException {
        // Sends a GET with no content type and the default timeout, to the configured server and
        // port.
        return getResponse(url, null, "GET");
    }

    public String getResponseFromPost(String url) throws ResponseFailureException {
        // Sends a POST with no body, so every parameter must be in the query string of url.
        return getResponse(url, null, "POST");
    }

    public String getResponse(String urlName, String conType, String method) throws ResponseFailureException {
        return getResponse(urlName, conType, Constants.REQUEST_TIME_OUT, method);
    }

    public String getResponse(String urlName, String conType, int conntTimeout, String method) throws ResponseFailureException {
        // The server name and port are read from NFACoreUtil on every call, so later changes to
        // them apply to the next request.
        return getResponse(NFACoreUtil.INSTANCE.getServerName(), NFACoreUtil.INSTANCE.getPort(), urlName, conType, conntTimeout, method);
    }

    /**
     * Joins the protocol, host, port and path into a URL, lets URLModifier rewrite it, then opens
     * the connection. It returns the body only for status 200 and turns every failure into a
     * ResponseFailureException with code 101.
     */
    public String getResponse(String domain, int port, String urlName, String conType, int conntTimeout, String method) throws ResponseFailureException {
        String url = null;
        // Used as the URL protocol. Only an exact "https" takes the HttpsURLConnection branch. An
        // unknown protocol makes new URL throw MalformedURLException, which surfaces as "Server
        // not reachable.".
        String type = NFACoreUtil.INSTANCE.getDomainString();
        String uri = urlName;
        String res = null;
        HttpURLConnection conOld = null;
        HttpsURLConnection conNew = null;
        InputStream is = null;
        try {
            // The four-argument URL constructor uses uri as the file part, which is why paths
            // carry the leading "/" added by appendApiString.
            url = URLModifier.INSTANCE.getModifiedUrl(new URL(type, domain, port, uri));
            URL url1 = new URL(url);

            if (type.equals("https")) {
                // conntTimeout only limits connecting. The read timeout is always
                // Constants.REQUEST_TIME_OUT.
                conNew = getHttpsUrlConnection(url1, method, conntTimeout, Constants.REQUEST_TIME_OUT);
                // The apiKey header is sent only when Constants.b_NUMBER is at least 128100. The
                // key also travels in the query string through appendApiKey.
                if (Constants.b_NUMBER >= 128100L) {
                    conNew.setRequestProperty("apiKey", NFACoreUtil.INSTANCE.getApiKey());
                }
                // Headers must be set before connect(), because HttpURLConnection rejects request
                // properties once it is connected.
                conNew.setRequestProperty("User-Agent", NFACoreUtil.INSTANCE.getCurrentUserAgent());
                conNew.connect();
                int responseCode = conNew.getResponseCode();
                // Other 2xx codes leave res null. 3xx and most 4xx and 5xx codes raise the generic
                // error title, while 404 and 599 use the request-timeout text. Anything outside
                // 200–599, such as -1 for an invalid status line, also gets the generic title.
                if (responseCode >= 200 && responseCode < 300) {
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        if (conNew != null) {
                            is = conNew.getInputStream();
                        }

                        StringBuilder inputBuilder = new StringBuilder();
                        // Reading line by line turns every line separator into "\n" and always
                        // adds a trailing newline. With no charset given, the reader uses the
                        // platform default.
                        BufferedReader responseBuffer = new BufferedReader(new InputStreamReader(is), 8192);
                        String line;
                        while ((line = responseBuffer.readLine()) != null) {
                            inputBuilder.append(line + "\n");
                        }
                        responseBuffer.close();
                        // The pattern matches two backslashes followed by a quote and keeps only
                        // the quote. For example, the body text a\\"b becomes a"b.
                        res = inputBuilder.toString().replaceAll("\\\\\\\\\"", "\"");
                    }
                } else if (300 <= responseCode && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                } else if (HttpURLConnection.HTTP_BAD_REQUEST <= responseCode && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
                    }
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                } else if (HttpURLConnection.HTTP_INTERNAL_ERROR <= responseCode && responseCode < 600) {
                    if (responseCode == 599) {
                        throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
                    }
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                } else {
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                }
            } else {
                // Mirrors the HTTPS branch step for step over a plain connection, so edits to one
                // branch need matching edits to the other.
                conOld = getHttpUrlConnection(url1, method, conntTimeout, Constants.REQUEST_TIME_OUT);
                if (Constants.b_NUMBER >= 128100L) {
                    conOld.setRequestProperty("apiKey", NFACoreUtil.INSTANCE.getApiKey());
                }

                conOld.setRequestProperty("User-Agent", NFACoreUtil.INSTANCE.getCurrentUserAgent());

                conOld.connect();
                int responseCode = conOld.getResponseCode();

                if (responseCode >= 200 && responseCode < 300) {
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        if (conOld != null) {
                            is = conOld.getInputStream();
                        }

                        StringBuilder inputBuilder = new StringBuilder();
                        BufferedReader responseBuffer = new BufferedReader(new InputStreamReader(is), 8192);
                        String line;
                        while ((line = responseBuffer.readLine()) != null) {
                            inputBuilder.append(line + "\n");
                        }
                        responseBuffer.close();
                        res = inputBuilder.toString().replaceAll("\\\\\\\\\"", "\"");
                    }
                } else if (300 <= responseCode && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                } else if (HttpURLConnection.HTTP_BAD_REQUEST <= responseCode && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
                    }
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                } else if (HttpURLConnection.HTTP_INTERNAL_ERROR <= responseCode && responseCode < 600) {
                    if (responseCode == 599) {
                        throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
                    }
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                } else {
                    throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
                }
            }
        } catch (UnknownHostException ex) {
            // Java requires these IOException subclasses to be caught before the IOException
            // clause below, and each gets a more specific message.
            throw new ResponseFailureException(delegate.getString(R.string.error_title), delegate.getString(R.string.unknown_host_msg),
                    101);
        } catch (ConnectException ex) {
            throw new ResponseFailureException(delegate.getString(R.string.error_title), delegate.getString(R.string.unknown_host_msg),
                    101);
        } catch (ConnectTimeoutException ex) {
            throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
        } catch (SocketTimeoutException ex) {
            throw new ResponseFailureException(delegate.getString(R.string.request_timeout), 101);
        } catch (SSLHandshakeException ex) {
            // Unlike the other handlers, this message is a fixed literal, not a string resource.
            throw new ResponseFailureException("No trust certificate", 101);
        } catch (IllegalArgumentException ex) {
            // Raised, for example, when a negative timeout reaches setConnectTimeout or
            // setReadTimeout.
            throw new ResponseFailureException(delegate.getString(R.string.error_title), 101);
        } catch (IOException ex) {
            // Catches the remaining I/O failures, including a malformed URL and read errors while
            // copying the body.
            throw new ResponseFailureException("Server not reachable.", 101);
        } catch (Exception ex) {
            // a rejected response code is passed on; any other failure leaves the result null
            if (ex instanceof ResponseFailureException) {
                throw (ResponseFailureException) ex;
            }
        } finally {
            // Runs on success and on failure. At most one connection is non-null, and errors from
            // closing the stream are ignored.
            if (conOld != null) {
                conOld.disconnect();

            }
            if (conNew != null) {
                conNew.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException exc) {
                }
            }
        }
        // Null is returned, not thrown, for any 2xx other than 200. Callers must handle a null
        // result.
        return res;
    }
    /**
     * Configures the connection without connecting, so the caller can still add headers. The cast
     * requires url to open an HTTPS connection, otherwise ClassCastException is thrown.
     */
    public HttpsURLConnection getHttpsUrlConnection(URL url, String method, int conntTimeout, int readTimeout) throws IOException {
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
        httpsURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpsURLConnection.setRequestProperty("Content-Type", "UTF-8");
        httpsURLConnection.setReadTimeout(readTimeout);
        httpsURLConnection.setConnectTimeout(conntTimeout);
        httpsURLConnection.setRequestMethod(method);
        httpsURLConnection.setDoInput(true);
        return httpsURLConnection;
    }

    public HttpURLConnection getHttpUrlConnection(URL url, String method, int conntTimeout, int readTimeout) throws IOException, ProtocolException {
        // Configures the connection without connecting. An https URL also passes this cast, since
        // HttpsURLConnection extends HttpURLConnection.
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpURLConnection.setRequestProperty("Content-Type", "UTF-8");
        httpURLConnection.setReadTimeout(readTimeout);
        httpURLConnection.setConnectTimeout(conntTimeout);
        httpURLConnection.setRequestMethod(method);
        httpURLConnection.setDoInput(true);
        return httpURLConnection;
    }
}
