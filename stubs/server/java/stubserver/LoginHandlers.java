// Stand-in for the monitoring server, for runs and tests: login, configuration, licence, tabs.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * POST /mobileNativeLogin            form userName, password [, authType, domainName, AUTHRULE_NAME]
 *      -> {"IphoneAuth":{"Details":{"status":"success","message":"success","apiKey":..,"BUILD_NUMBER":..,
 *          "ProductVersion":..,"productType":"NFA","userName":..,"TimeZone":..,"role":..}}}
 *      bad password -> {"IphoneAuth":{"Details":{"status":"Failure","message":"Invalid loginName/password"}}}
 *      unknown user -> {"IphoneAuth":{"Details":{"status":"Failure","message":"No such account configured for the user NAME"}}}
 * POST /mobileNativeLogin            operationName=getConfiguration (needs a key)
 *      -> {"IphoneAuth":{"Details":{status, productType, BUILD_NUMBER, ProductVersion, enableNCMModule, userName,
 *          role, permissions[], isCentralServer, isProbeServer, timeFormat, TimeZone, ...}}}
 * GET  /mobileNativeLogin            operationName=getDomainList (no key)
 *      -> {"IphoneAuth":{"DomainNames":[...],"RadiusEnabled":"true|false"}}
 * GET  /api/json/admin/getLicenseDetails   apiKey (query) -> {LicenseTypeString, Edition, BUILD_NUMBER, UserName, amsExpiry, ...}
 * GET  /api/json/admin/getTabs       -> {"tabs":[{"name","link","enabled"}]}
 * </pre>
 */
final class LoginHandlers {
    private final Data data;
    private MonitoringServer server;

    LoginHandlers(Data data) {
        this.data = data;
    }

    void register(MonitoringServer server) {
        this.server = server;
        server.openRoute("/mobileNativeLogin", this::mobileNativeLogin);
        server.route("/api/json/admin/getLicenseDetails", this::license);
        server.route("/api/json/admin/getTabs", this::tabs);
    }

    private Object mobileNativeLogin(Request r) throws JSONException {
        String operation = r.param("", "operationName");
        if ("getConfiguration".equalsIgnoreCase(operation)) {
            String user = server.userForKey(r);
            if (user == null) {
                return MonitoringServer.keyExpiredError();
            }
            return wrap(configuration(user));
        }
        if ("getDomainList".equalsIgnoreCase(operation)) {
            JSONObject domains = new JSONObject();
            domains.put("DomainNames", data.server.optJSONArray("domains") == null ? new JSONArray() : data.server.optJSONArray("domains"));
            domains.put("RadiusEnabled", String.valueOf(data.server.optBoolean("radiusEnabled")));
            return new JSONObject().put("IphoneAuth", domains);
        }
        return wrap(login(r));
    }

    private static JSONObject wrap(JSONObject details) throws JSONException {
        return new JSONObject().put("IphoneAuth", new JSONObject().put("Details", details));
    }

    private JSONObject login(Request r) throws JSONException {
        String userName = r.param(null, "userName", "username", "loginName");
        String password = r.param(null, "password");
        JSONObject details = new JSONObject();
        details.put("productType", data.server.optString("productType"));
        if (userName == null || password == null) {
            return details.put("status", "Failure").put("message", "User name and password are required");
        }
        if (r.param("authType") != null || r.param("AUTHRULE_NAME") != null) {
            String rule = r.param("", "AUTHRULE_NAME");
            boolean radius = rule.toLowerCase().contains("radius");
            if (radius ? !data.server.optBoolean("radiusEnabled") : !Data.strings(data.server.optJSONArray("domains")).contains(r.param("", "domainName"))) {
                return details.put("status", "Failure").put("message",
                        radius ? "RADIUS authentication is not enabled on this server" : "The domain " + r.param("", "domainName") + " is not configured");
            }
        }
        // The app URL-encodes the fields before its own form encoding; accept both forms.
        JSONObject user = data.user(userName);
        if (user == null) {
            user = data.user(Request.decode(userName));
        }
        if (user == null) {
            return details.put("status", "Failure").put("message", "No such account configured for the user " + userName);
        }
        String expected = user.optString("password");
        if (!expected.equals(password) && !expected.equals(Request.decode(password))) {
            return details.put("status", "Failure").put("message", "Invalid loginName/password");
        }
        String name = user.optString("userName");
        details.put("status", "success");
        details.put("message", "success");
        details.put("apiKey", data.newApiKey(name));
        details.put("BUILD_NUMBER", data.server.optString("buildNumber"));
        details.put("ProductVersion", data.server.optString("productVersion"));
        details.put("userName", name);
        details.put("role", user.optString("role"));
        details.put("TimeZone", data.timeZone.getID());
        return details;
    }

    private JSONObject configuration(String userName) throws JSONException {
        JSONObject user = data.user(userName);
        JSONObject details = new JSONObject();
        details.put("status", "success");
        details.put("productType", data.server.optString("productType"));
        details.put("productName", data.server.optString("productName"));
        details.put("BUILD_NUMBER", data.server.optString("buildNumber"));
        details.put("ProductVersion", data.server.optString("productVersion"));
        details.put("Edition", data.server.optString("edition"));
        details.put("enableNCMModule", String.valueOf(data.server.optBoolean("enableNCMModule")));
        details.put("userName", userName);
        details.put("role", user == null ? "" : user.optString("role"));
        details.put("permissions", user == null ? new JSONArray() : user.optJSONArray("permissions"));
        details.put("isCentralServer", "false");
        details.put("isProbeServer", "false");
        details.put("isDemo", "false");
        details.put("timeFormat", "MMM dd, yyyy HH:mm:ss");
        details.put("TimeZone", data.timeZone.getID());
        return details;
    }

    private Object license(Request r) throws JSONException {
        JSONObject license = new JSONObject();
        String type = data.server.optString("licenseType");
        license.put("LicenseTypeString", type);
        license.put("Edition", data.server.optString("edition"));
        license.put("BUILD_NUMBER", data.server.optString("buildNumber"));
        license.put("ProductVersion", data.server.optString("productVersion"));
        license.put("UserName", data.server.optString("licensedTo"));
        if ("Trial".equalsIgnoreCase(type) || "Evaluation".equalsIgnoreCase(type)) {
            license.put("EvaluationExpiryDate", data.server.optString("amsExpiry"));
        } else {
            license.put("amsExpiry", data.server.optString("amsExpiry"));
        }
        license.put("NumberOfDevices", data.server.optInt("deviceLicenses"));
        license.put("DevicesUsed", data.devices.size());
        return license;
    }

    private Object tabs(Request r) throws JSONException {
        JSONObject user = data.user(r.user);
        java.util.List<String> permissions = Data.strings(user == null ? null : user.optJSONArray("permissions"));
        JSONArray tabs = new JSONArray();
        tabs.put(tab("Dashboard", "dashboard", permissions.contains("monitoringRead")));
        tabs.put(tab("Inventory", "inventory", permissions.contains("inventoryRead")));
        tabs.put(tab("Alarms", "alarms", permissions.contains("alarmsRead")));
        tabs.put(tab("Reports", "reports", permissions.contains("reportsRead")));
        tabs.put(tab("Settings", "settings", permissions.contains("settingsWrite")));
        return new JSONObject().put("tabs", tabs);
    }

    private static JSONObject tab(String name, String link, boolean enabled) throws JSONException {
        return new JSONObject().put("name", name).put("link", link).put("enabled", enabled);
    }
}
