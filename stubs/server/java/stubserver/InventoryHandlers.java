// Stand-in for the monitoring server, for runs and tests: inventory lists, filters, WLC pages and
// the device snapshot layout.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All lists take TimeFrame (15Minute, 30Minute, hourly, 6Hour, Daily, today, Weekly, Monthly, ...),
 * advancedFilters {"KEY":["option",..]} and searchFilters {"tag":["~contains" or "exact"]}.
 * <pre>
 * GET /api/json/nfadevice/getIndexRouterData       tags routerName, routerIP; keys NFA_DeviceType, NFA_DeviceGroup
 *     -> {"DevList":[{ID,Name,IP,IntfCount,PktCount,wlcStatus,apCount (controllers only),rType,DeviceType,Status,rImg,alert,
 *         IN,OUT,Speed}]}
 * GET /api/json/nfadevice/getIndexInterfaceData    DeviceID (-1 = all); tags interfaceName, routerName;
 *     keys NFA_InterfaceStatus, NFA_Device, NFA_InterfaceSpeed
 *     -> {"data":[{ID,Name,rName,RouterID,IP,IN,OUT,UtilIN,UtilOUT,clrCode,alert,Status,ifIndex,Speed,Description}]}
 * GET /api/json/v2/nfadevice/getIndexIPGroupData   advancedFilters {"NFA_Groups":["IPGroups"|"InterfaceGroups"]}
 *     (or GroupType=IPGroups|InterfaceGroups); tag name
 *     -> {"traffic":[{ID,Name,IN,OUT,UtilIN,UtilOUT,alert}]}
 * GET /api/json/v2/nfaapps/listApps                islayer7, advancedFilters {"NFA_Apps":["Layer7"|"Layer4"|"Services"]}; tag AppName
 *     -> {"data":[{AppID,AppName,utilStr,util,vol,volume,Port,Protocol,layer,clrCode}]}
 * GET /api/json/nfadevice/getNFAV2FilterList       ResourceType Devices|Interfaces|Groups|Apps
 *     -> {"mainFilters":{"key","value":[{key,actualTitle,count}]},"group":{..} (Devices) | "Filters":[{name,key,value}] (Interfaces)}
 * GET /api/json/nfadevice/getNFAV2TabList          reqFrom|moduleName (WLC) -> {"tabs":[{"link","Name","count"}]}
 * GET /api/json/nfadevice/{getWlcRouterData|listApMacIcons|listApGroupIcons|listSSIDGroupIcons|listWLCIcons}
 *     Criteria (WIRELESS_SSID|CLIENTIP|CLIENTMAC for listWLCIcons); tags routerName, routerIP, name, apMac
 *     -> {"DevList":[..]} | {"ICONList":[..]} | {"traffic":[..]}
 * GET /api/json/device/getDeviceSummary            RouterID, snapType
 *     -> {"snapDetails":{"timeSelectionNeeded","snapList":[{id,name,desc,type,apiurl,parameter,timeSelection,isEnabled,
 *         parameters:[{name,param,paramType,value,paramData:[{key,value}]}]}],"tabs":{"tabs":[{tabid,name,order}],
 *         "tabWidgets":{tabid:[{"ASSOCIATIONID"}]}}},"ipAddress","moID","nfaID","ncmDeviceID"}
 * </pre>
 */
final class InventoryHandlers {
    private final Data data;

    InventoryHandlers(Data data) {
        this.data = data;
    }

    void register(MonitoringServer server) {
        server.route("/api/json/nfadevice/getIndexRouterData", this::devices);
        server.route("/api/json/nfadevice/getIndexInterfaceData", this::interfaces);
        server.route("/api/json/v2/nfadevice/getIndexIPGroupData", this::groups);
        server.route("/api/json/nfadevice/getIndexIPGroupData", this::groups);
        server.route("/api/json/v2/nfaapps/listApps", this::apps);
        server.route("/api/json/nfaapps/listApps", this::apps);
        server.route("/api/json/nfadevice/getNFAV2FilterList", this::filters);
        server.route("/api/json/nfadevice/getNFAV2TabList", this::tabs);
        server.route("/api/json/nfadevice/getWlcRouterData", this::wlcControllers);
        server.route("/api/json/nfadevice/listApMacIcons", this::wlcAccessPoints);
        server.route("/api/json/nfadevice/listApGroupIcons", this::wlcApGroups);
        server.route("/api/json/nfadevice/listSSIDGroupIcons", this::wlcSsidGroups);
        server.route("/api/json/nfadevice/listWLCIcons", this::wlcIcons);
        server.route("/api/json/device/getDeviceSummary", this::deviceSummary);
    }

    // ---- filter helpers ----

    static Map<String, List<String>> filterMap(String json) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray values = object.optJSONArray(key);
                map.put(key, values != null ? Data.strings(values) : List.of(object.optString(key)));
            }
        } catch (JSONException notJson) {
            // An unreadable filter filters nothing.
        }
        return map;
    }

    /** True when every search tag that names one of the given fields matches. */
    static boolean matchesSearch(Map<String, List<String>> search, Map<String, String> fields) {
        for (Map.Entry<String, List<String>> entry : search.entrySet()) {
            String value = null;
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getKey().equalsIgnoreCase(entry.getKey())) {
                    value = field.getValue();
                }
            }
            if (value == null) {
                continue;
            }
            boolean any = false;
            for (String wanted : entry.getValue()) {
                String actual = value.toLowerCase(Locale.ROOT);
                any |= wanted.startsWith("~") ? actual.contains(wanted.substring(1).toLowerCase(Locale.ROOT))
                        : actual.equals(wanted.toLowerCase(Locale.ROOT));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    static boolean allowed(Map<String, List<String>> filters, String key, String value) {
        List<String> wanted = filters.get(key);
        return wanted == null || wanted.isEmpty() || wanted.contains(value);
    }

    // ---- devices ----

    static String deviceImage(JSONObject device) {
        String image = device.optInt("rType") == 95 ? "firewall.png" : device.optInt("rType") == 1 ? "sflow.png" : "router.png";
        return "<img src='../fluidicv2/img/" + image + "'>";
    }

    JSONObject deviceRow(JSONObject device, Data.Window w) throws JSONException {
        List<JSONObject> intfs = data.interfacesOf(device.optString("id"));
        double in = data.avgRate(intfs, true, w);
        double out = data.avgRate(intfs, false, w);
        JSONObject row = new JSONObject();
        row.put("ID", device.optString("id"));
        row.put("Name", device.optString("name"));
        row.put("IP", device.optString("ip"));
        row.put("IntfCount", intfs.size());
        // Flows per second, at about 50 KB carried per flow.
        row.put("PktCount", Math.round((in + out) / 8 / 50_000));
        row.put("wlcStatus", device.optInt("wlcStatus", 0));
        if (device.optInt("wlcStatus", 0) == 1) {
            row.put("apCount", Data.list(data.wlc().optJSONArray("accessPoints")).size());
        }
        row.put("rType", device.optInt("rType"));
        row.put("DeviceType", device.optString("type"));
        row.put("Group", groupName(device.optString("group")));
        row.put("Status", deviceImage(device));
        row.put("rImg", deviceImage(device));
        row.put("alert", String.valueOf(data.activeAlarmCount(device.optString("id"), null)));
        row.put("IN", Data.formatBits(in));
        row.put("OUT", Data.formatBits(out));
        row.put("Speed", Data.formatBits(in + out));
        row.put("status", device.optString("status"));
        return row;
    }

    private String groupName(String id) {
        JSONObject group = data.group("deviceGroups", id);
        return group == null ? "" : group.optString("name");
    }

    private Object devices(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> filters = filterMap(r.param("advancedFilters"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        JSONArray list = new JSONArray();
        for (JSONObject device : data.devices) {
            if (!allowed(filters, "NFA_DeviceType", device.optString("type"))
                    || !allowed(filters, "NFA_DeviceGroup", device.optString("group"))) {
                continue;
            }
            if (!matchesSearch(search, Map.of("routerName", device.optString("name"), "routerIP", device.optString("ip"),
                    "name", device.optString("name")))) {
                continue;
            }
            list.put(deviceRow(device, w));
        }
        return new JSONObject().put("DevList", list);
    }

    // ---- interfaces ----

    JSONObject interfaceRow(JSONObject intf, Data.Window w) throws JSONException {
        JSONObject device = data.device(intf.optString("deviceId"));
        double in = data.avgRate(intf, true, w);
        double out = data.avgRate(intf, false, w);
        boolean up = "up".equalsIgnoreCase(intf.optString("status"));
        int alerts = data.activeAlarmCount(intf.optString("deviceId"), intf.optString("id"));
        JSONObject row = new JSONObject();
        row.put("ID", intf.optString("id"));
        row.put("Name", intf.optString("name") + " - " + intf.optString("desc"));
        row.put("IfName", intf.optString("name"));
        row.put("Description", intf.optString("desc"));
        row.put("rName", device == null ? "" : device.optString("name"));
        row.put("RouterID", intf.optString("deviceId"));
        row.put("IP", device == null ? "" : device.optString("ip"));
        row.put("ifIndex", intf.optInt("ifIndex"));
        row.put("IN", Data.formatBits(in));
        row.put("OUT", Data.formatBits(out));
        row.put("UtilIN", Data.utilization(in, intf.optDouble("speedIn")));
        row.put("UtilOUT", Data.utilization(out, intf.optDouble("speedOut")));
        row.put("Speed", Data.formatBits(intf.optDouble("speedIn")));
        row.put("clrCode", up ? data.worstSeverity(intf.optString("deviceId"), intf.optString("id")) : 1);
        row.put("alert", String.valueOf(alerts));
        row.put("Status", "<img src='../fluidicv2/img/" + (up ? "status5.gif" : "status7.gif") + "'>");
        row.put("status", intf.optString("status"));
        return row;
    }

    private Object interfaces(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> filters = filterMap(r.param("advancedFilters"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        String deviceId = r.param("-1", "DeviceID", "RouterID");
        JSONArray list = new JSONArray();
        for (JSONObject intf : data.interfaces) {
            JSONObject device = data.device(intf.optString("deviceId"));
            if (!"-1".equals(deviceId) && !intf.optString("deviceId").equals(deviceId)) {
                continue;
            }
            if (!allowed(filters, "NFA_InterfaceStatus", intf.optString("status"))
                    || !allowed(filters, "NFA_Device", intf.optString("deviceId"))
                    || !allowed(filters, "NFA_InterfaceSpeed", String.valueOf(intf.optLong("speedIn")))) {
                continue;
            }
            if (!matchesSearch(search, Map.of("interfaceName", intf.optString("name") + " " + intf.optString("desc"),
                    "routerName", device == null ? "" : device.optString("name"), "name", intf.optString("name")))) {
                continue;
            }
            list.put(interfaceRow(intf, w));
        }
        return new JSONObject().put("data", list);
    }

    // ---- groups ----

    List<JSONObject> groupInterfaces(JSONObject group) {
        List<JSONObject> result = new ArrayList<>();
        for (String id : Data.strings(group.optJSONArray("interfaces"))) {
            JSONObject intf = data.iface(id);
            if (intf != null) {
                result.add(intf);
            }
        }
        return result;
    }

    JSONObject groupRow(JSONObject group, Data.Window w) throws JSONException {
        List<JSONObject> intfs = groupInterfaces(group);
        double in = data.avgRate(intfs, true, w);
        double out = data.avgRate(intfs, false, w);
        double speedIn = 0;
        double speedOut = 0;
        int alerts = 0;
        for (JSONObject intf : intfs) {
            speedIn += intf.optDouble("speedIn");
            speedOut += intf.optDouble("speedOut");
            alerts += data.activeAlarmCount(intf.optString("deviceId"), intf.optString("id"));
        }
        JSONObject row = new JSONObject();
        row.put("ID", group.optString("id"));
        row.put("Name", group.optString("name"));
        row.put("IN", Data.formatBits(in));
        row.put("OUT", Data.formatBits(out));
        row.put("UtilIN", Data.utilization(in, speedIn));
        row.put("UtilOUT", Data.utilization(out, speedOut));
        row.put("alert", String.valueOf(alerts));
        row.put("IntfCount", intfs.size());
        return row;
    }

    private Object groups(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> filters = filterMap(r.param("advancedFilters"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        List<String> kinds = filters.getOrDefault("NFA_Groups", List.of(r.param("IPGroups", "GroupType")));
        JSONArray list = new JSONArray();
        for (String kind : kinds) {
            String key = kind.equalsIgnoreCase("InterfaceGroups") || kind.equalsIgnoreCase("IFGROUP") ? "interfaceGroups" : "ipGroups";
            for (JSONObject group : Data.list(data.root.optJSONArray(key))) {
                if (matchesSearch(search, Map.of("name", group.optString("name")))) {
                    list.put(groupRow(group, w));
                }
            }
        }
        return new JSONObject().put("traffic", list);
    }

    // ---- apps ----

    /** Traffic bytes of each app over the window: its share of all interface traffic, varied per window. */
    Map<JSONObject, Double> appVolumes(Data.Window w, List<JSONObject> overInterfaces) {
        double total = data.volumeBytes(overInterfaces, w);
        Map<JSONObject, Double> volumes = new LinkedHashMap<>();
        for (JSONObject app : data.apps) {
            double variation = 0.85 + 0.3 * Data.spread(app.optString("id") + "@" + w.name);
            volumes.put(app, total * app.optDouble("share") * variation);
        }
        return volumes;
    }

    private Object apps(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> filters = filterMap(r.param("advancedFilters"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        List<String> layers = filters.get("NFA_Apps");
        if (layers == null || layers.isEmpty()) {
            layers = List.of(Boolean.parseBoolean(r.param("false", "islayer7", "isLayer7")) ? "Layer7" : "Layer4");
        }
        Map<JSONObject, Double> volumes = appVolumes(w, data.interfaces);
        double total = 0;
        for (double v : volumes.values()) {
            total += v;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<JSONObject, Double> entry : volumes.entrySet()) {
            JSONObject app = entry.getKey();
            if (!layers.contains(app.optString("layer")) || !matchesSearch(search, Map.of("AppName", app.optString("name")))) {
                continue;
            }
            double util = total == 0 ? 0 : Data.round2(entry.getValue() * 100 / total);
            JSONObject row = new JSONObject();
            row.put("AppID", app.optString("id"));
            row.put("AppName", app.optString("name"));
            row.put("util", util);
            row.put("utilStr", String.format(Locale.ROOT, "%.2f %%", util));
            row.put("vol", Data.formatBytes(entry.getValue()));
            row.put("volume", Math.round(entry.getValue()));
            row.put("Port", app.optString("port"));
            row.put("Protocol", app.optString("protocol"));
            row.put("layer", app.optString("layer"));
            row.put("clrCode", appSeverity(app.optString("name")));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.optLong("volume"), a.optLong("volume")));
        return new JSONObject().put("data", new JSONArray(rows));
    }

    /** Worst active severity of the application alarms that name the app, 5 (clear) when none. */
    private int appSeverity(String appName) {
        int worst = 5;
        for (JSONObject alarm : data.alarms) {
            if (!alarm.optBoolean("deleted") && "Application".equals(alarm.optString("category"))
                    && alarm.optString("message").contains(appName) && alarm.optInt("severity") < worst) {
                worst = alarm.optInt("severity");
            }
        }
        return worst;
    }

    // ---- filters and tabs ----

    private static JSONObject option(String key, String title, int count) throws JSONException {
        return new JSONObject().put("key", key).put("actualTitle", title).put("count", count);
    }

    private Object filters(Request r) throws JSONException {
        String type = r.param("Devices", "ResourceType").toLowerCase(Locale.ROOT);
        JSONObject answer = new JSONObject();
        if (type.startsWith("interface")) {
            Map<String, Integer> status = new LinkedHashMap<>();
            Map<String, Integer> byDevice = new LinkedHashMap<>();
            Map<Long, Integer> bySpeed = new LinkedHashMap<>();
            for (JSONObject intf : data.interfaces) {
                status.merge(intf.optString("status"), 1, Integer::sum);
                byDevice.merge(intf.optString("deviceId"), 1, Integer::sum);
                bySpeed.merge(intf.optLong("speedIn"), 1, Integer::sum);
            }
            JSONArray statusValues = new JSONArray();
            for (Map.Entry<String, Integer> e : status.entrySet()) {
                statusValues.put(option(e.getKey(), e.getKey().equals("up") ? "Up" : "Down", e.getValue()));
            }
            answer.put("mainFilters", new JSONObject().put("key", "NFA_InterfaceStatus").put("value", statusValues));
            JSONArray deviceValues = new JSONArray();
            for (Map.Entry<String, Integer> e : byDevice.entrySet()) {
                deviceValues.put(option(e.getKey(), data.device(e.getKey()).optString("name"), e.getValue()));
            }
            JSONArray speedValues = new JSONArray();
            for (Map.Entry<Long, Integer> e : bySpeed.entrySet()) {
                speedValues.put(option(String.valueOf(e.getKey()), Data.formatBits(e.getKey()).replace(".00", ""), e.getValue()));
            }
            JSONArray filters = new JSONArray();
            filters.put(new JSONObject().put("name", "Device").put("key", "NFA_Device").put("value", deviceValues));
            filters.put(new JSONObject().put("name", "Interface Speed").put("key", "NFA_InterfaceSpeed").put("value", speedValues));
            answer.put("Filters", filters);
        } else if (type.startsWith("app")) {
            Map<String, Integer> layers = new LinkedHashMap<>();
            for (JSONObject app : data.apps) {
                layers.merge(app.optString("layer"), 1, Integer::sum);
            }
            JSONArray values = new JSONArray();
            for (Map.Entry<String, Integer> e : layers.entrySet()) {
                values.put(option(e.getKey(), e.getKey(), e.getValue()));
            }
            answer.put("mainFilters", new JSONObject().put("key", "NFA_Apps").put("value", values));
        } else if (type.contains("group")) {
            JSONArray values = new JSONArray();
            values.put(option("IPGroups", "IP Groups", Data.list(data.root.optJSONArray("ipGroups")).size()));
            values.put(option("InterfaceGroups", "Interface Groups", Data.list(data.root.optJSONArray("interfaceGroups")).size()));
            answer.put("mainFilters", new JSONObject().put("key", "NFA_Groups").put("value", values));
        } else {
            Map<String, Integer> types = new LinkedHashMap<>();
            Map<String, Integer> groups = new LinkedHashMap<>();
            for (JSONObject device : data.devices) {
                types.merge(device.optString("type"), 1, Integer::sum);
                groups.merge(device.optString("group"), 1, Integer::sum);
            }
            JSONArray typeValues = new JSONArray();
            for (Map.Entry<String, Integer> e : types.entrySet()) {
                typeValues.put(option(e.getKey(), e.getKey(), e.getValue()));
            }
            JSONArray groupValues = new JSONArray();
            for (Map.Entry<String, Integer> e : groups.entrySet()) {
                groupValues.put(option(e.getKey(), groupName(e.getKey()), e.getValue()));
            }
            answer.put("mainFilters", new JSONObject().put("key", "NFA_DeviceType").put("value", typeValues));
            answer.put("group", new JSONObject().put("key", "NFA_DeviceGroup").put("value", groupValues));
        }
        return answer;
    }

    private Object tabs(Request r) throws JSONException {
        String from = r.param("", "reqFrom", "moduleName", "module");
        JSONArray tabs = new JSONArray();
        if (from.equalsIgnoreCase("WLC")) {
            JSONObject wlc = data.wlc();
            int controllers = 0;
            for (JSONObject device : data.devices) {
                controllers += device.optInt("wlcStatus", 0) == 1 ? 1 : 0;
            }
            tabs.put(tab("Controllers", "webclient.nfa.inventory.controllers", controllers));
            tabs.put(tab("APMAC_ID", "webclient.snapshot.name.Access.Points", Data.list(wlc.optJSONArray("accessPoints")).size()));
            tabs.put(tab("AccessPointGroups", "webclient.nfa.inventory.accesspointgroups", apGroups().size()));
            tabs.put(tab("WIRELESS_SSID", "webclient.snapshot.name.SSID", Data.list(wlc.optJSONArray("ssids")).size()));
            tabs.put(tab("SSIDGroups", "webclient.nfa.ssidGrps", ssidGroups().size()));
            tabs.put(tab("CLIENTIP", "NFAWidget.CliIP", Data.list(wlc.optJSONArray("clients")).size()));
            tabs.put(tab("CLIENTMAC", "webclinet.inventory.wlc.clientmac", Data.list(wlc.optJSONArray("clients")).size()));
        } else {
            tabs.put(tab("Devices", "webclient.nfa.inventory.devices", data.devices.size()));
            tabs.put(tab("Interfaces", "webclient.nfa.inventory.interfaces", data.interfaces.size()));
            tabs.put(tab("IPGroups", "webclient.nfa.inventory.ipgroups", Data.list(data.root.optJSONArray("ipGroups")).size()));
            tabs.put(tab("InterfaceGroups", "webclient.nfa.inventory.interfacegroups", Data.list(data.root.optJSONArray("interfaceGroups")).size()));
            tabs.put(tab("Apps", "webclient.nfa.inventory.apps", data.apps.size()));
        }
        return new JSONObject().put("tabs", tabs);
    }

    private static JSONObject tab(String link, String name, int count) throws JSONException {
        return new JSONObject().put("link", link).put("Name", name).put("count", count);
    }

    // ---- WLC ----

    Map<String, List<JSONObject>> apGroups() {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject ap : Data.list(data.wlc().optJSONArray("accessPoints"))) {
            groups.computeIfAbsent(ap.optString("group"), k -> new ArrayList<>()).add(ap);
        }
        return groups;
    }

    Map<String, List<JSONObject>> ssidGroups() {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject ssid : Data.list(data.wlc().optJSONArray("ssids"))) {
            groups.computeIfAbsent(ssid.optString("group"), k -> new ArrayList<>()).add(ssid);
        }
        return groups;
    }

    /** Rates of all access points in a direction, as interface-like objects for the traffic model. */
    List<JSONObject> apLinks(List<JSONObject> aps) throws JSONException {
        List<JSONObject> links = new ArrayList<>();
        List<JSONObject> all = Data.list(data.wlc().optJSONArray("accessPoints"));
        for (JSONObject ap : aps) {
            // The position in the data file fixes the curve's phase, so a group sums its members exactly.
            int index = 40;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).optString("id").equals(ap.optString("id"))) {
                    index = 40 + i;
                }
            }
            links.add(new JSONObject().put("id", ap.optString("id")).put("ifIndex", index).put("inBps", ap.optDouble("inBps"))
                    .put("outBps", ap.optDouble("outBps")).put("status", ap.optString("status")));
        }
        return links;
    }

    private void putTraffic(JSONObject row, List<JSONObject> links, double share, Data.Window w) throws JSONException {
        double in = data.avgRate(links, true, w) * share;
        double out = data.avgRate(links, false, w) * share;
        row.put("inSpeed", Data.formatBits(in));
        row.put("outSpeed", Data.formatBits(out));
        row.put("inTraffic", Data.formatBytes(in * w.seconds() / 8));
        row.put("outTraffic", Data.formatBytes(out * w.seconds() / 8));
    }

    private Object wlcControllers(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        JSONArray list = new JSONArray();
        for (JSONObject device : data.devices) {
            if (device.optInt("wlcStatus", 0) == 1 && matchesSearch(search,
                    Map.of("routerName", device.optString("name"), "routerIP", device.optString("ip"), "name", device.optString("name")))) {
                list.put(deviceRow(device, w));
            }
        }
        return new JSONObject().put("DevList", list);
    }

    private Object wlcAccessPoints(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        JSONArray list = new JSONArray();
        String controller = data.wlc().optString("controllerId");
        for (JSONObject ap : Data.list(data.wlc().optJSONArray("accessPoints"))) {
            if (!matchesSearch(search, Map.of("name", ap.optString("name"), "apMac", ap.optString("mac")))) {
                continue;
            }
            boolean up = "up".equalsIgnoreCase(ap.optString("status"));
            int alerts = 0;
            for (JSONObject alarm : data.alarms) {
                if (!alarm.optBoolean("deleted") && alarm.optInt("severity") != 5 && alarm.optString("entity").contains(ap.optString("name"))) {
                    alerts++;
                }
            }
            JSONObject row = new JSONObject();
            row.put("ID", ap.optString("id"));
            row.put("Name", ap.optString("name"));
            row.put("RouterID", controller);
            row.put("StatusTxt", up ? "Up" : "Down");
            row.put("alert", alerts);
            row.put("apmac", ap.optString("mac"));
            row.put("lastContactTime", data.formatDate(data.minutesAgo(ap.optLong("lastContactMinutesAgo"))));
            row.put("clrCode", up ? 5 : 1);
            putTraffic(row, apLinks(List.of(ap)), 1.0, w);
            row.put("state", up ? 1 : 0);
            row.put("statuscode", up ? 1 : 2);
            list.put(row);
        }
        return new JSONObject().put("ICONList", list);
    }

    private Object wlcApGroups(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> group : apGroups().entrySet()) {
            if (matchesSearch(search, Map.of("name", group.getKey()))) {
                JSONObject row = new JSONObject().put("ID", group.getKey()).put("Name", group.getKey());
                putTraffic(row, apLinks(group.getValue()), 1.0, w);
                list.put(row);
            }
        }
        return new JSONObject().put("traffic", list);
    }

    private Object wlcSsidGroups(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        List<JSONObject> allAps = apLinks(Data.list(data.wlc().optJSONArray("accessPoints")));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> group : ssidGroups().entrySet()) {
            if (!matchesSearch(search, Map.of("name", group.getKey()))) {
                continue;
            }
            double share = 0;
            for (JSONObject ssid : group.getValue()) {
                share += ssid.optDouble("share");
            }
            JSONObject row = new JSONObject().put("ID", group.getKey()).put("Name", group.getKey()).put("alert", 0);
            putTraffic(row, allAps, share, w);
            list.put(row);
        }
        return new JSONObject().put("traffic", list);
    }

    private Object wlcIcons(Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<String, List<String>> search = filterMap(r.param("searchFilters"));
        String criteria = r.param("WIRELESS_SSID", "Criteria");
        JSONArray list = new JSONArray();
        if (criteria.equalsIgnoreCase("WIRELESS_SSID")) {
            List<JSONObject> allAps = apLinks(Data.list(data.wlc().optJSONArray("accessPoints")));
            for (JSONObject ssid : Data.list(data.wlc().optJSONArray("ssids"))) {
                if (matchesSearch(search, Map.of("name", ssid.optString("name")))) {
                    JSONObject row = new JSONObject().put("Id", ssid.optString("id")).put("ID", ssid.optString("id"))
                            .put("Name", ssid.optString("name")).put("clrCode", 5);
                    putTraffic(row, allAps, ssid.optDouble("share"), w);
                    list.put(row);
                }
            }
        } else {
            boolean byMac = criteria.equalsIgnoreCase("CLIENTMAC");
            int index = 60;
            for (JSONObject client : Data.list(data.wlc().optJSONArray("clients"))) {
                String name = byMac ? client.optString("mac") : client.optString("ip");
                if (!matchesSearch(search, Map.of("name", name))) {
                    continue;
                }
                JSONObject link = new JSONObject().put("id", name).put("ifIndex", index++).put("inBps", client.optDouble("inBps"))
                        .put("outBps", client.optDouble("outBps")).put("status", "up");
                JSONObject row = new JSONObject().put("Name", name).put("ID", name).put("clrCode", 5);
                putTraffic(row, List.of(link), 1.0, w);
                list.put(row);
            }
        }
        return new JSONObject().put("ICONList", list);
    }

    // ---- device snapshot ----

    private static JSONObject timeParameter(String value) throws JSONException {
        JSONArray options = new JSONArray();
        String[][] frames = {{"15Minute", "Last 15 Minutes"}, {"30Minute", "Last 30 Minutes"}, {"hourly", "Last 1 Hour"},
                {"6Hour", "Last 6 Hours"}, {"Daily", "Last 24 Hours"}, {"today", "Today"}, {"Weekly", "Last 7 Days"}, {"Monthly", "Last 30 Days"}};
        for (String[] frame : frames) {
            options.put(new JSONObject().put("key", frame[0]).put("value", frame[1]));
        }
        return new JSONObject().put("name", "Time Period").put("param", "TimeFrame").put("paramType", "combo")
                .put("value", value).put("paramData", options);
    }

    private static JSONObject widget(String id, String name, String desc, String type, String path, boolean timeSelection,
                                     JSONArray parameters) throws JSONException {
        return new JSONObject().put("id", id).put("name", name).put("desc", desc).put("type", type)
                .put("apiurl", "/client/api/json/" + path).put("parameter", "RouterID").put("timeSelection", timeSelection)
                .put("isEnabled", true).put("parameters", parameters);
    }

    /** The snapshot layout of a device: which widgets exist, their URLs and parameters, and the tabs. */
    JSONArray snapList(JSONObject device) throws JSONException {
        JSONArray list = new JSONArray();
        list.put(widget("nfa_sn_1", "nfa.device.summary", "Device Summary", "summary", "nfadevice/getSnapDeviceSummary", false, new JSONArray()));
        list.put(widget("nfa_sn_2", "opm.device.traffic", "Traffic", "graph", "nfareport/deviceTraffic", true,
                new JSONArray().put(timeParameter("hourly")).put(new JSONObject().put("name", "webclient.map.type").put("param", "ReportType")
                        .put("paramType", "combo").put("value", "speed").put("paramData", new JSONArray()
                                .put(new JSONObject().put("key", "speed").put("value", "Speed"))
                                .put(new JSONObject().put("key", "volume").put("value", "Volume"))
                                .put(new JSONObject().put("key", "packets").put("value", "Packets"))))));
        list.put(widget("nfa_sn_3", "opm.routers.application", "Top Applications", "pie", "nfareport/deviceApplications", true,
                new JSONArray().put(timeParameter("hourly")).put(new JSONObject().put("name", "Show").put("param", "count")
                        .put("paramType", "combo").put("value", "5").put("paramData", new JSONArray()
                                .put(new JSONObject().put("key", "5").put("value", "Top 5"))
                                .put(new JSONObject().put("key", "10").put("value", "Top 10"))))));
        list.put(widget("nfa_sn_4", "opm.routers.topsource", "Top Sources", "pie", "nfareport/deviceTopSources", true, new JSONArray().put(timeParameter("hourly"))));
        list.put(widget("nfa_sn_5", "opm.routers.topdest", "Top Destinations", "pie", "nfareport/deviceTopDestinations", true, new JSONArray().put(timeParameter("hourly"))));
        list.put(widget("nfa_sn_6", "opm.routers.topqos", "Top QoS", "pie", "nfareport/deviceTopQos", true, new JSONArray().put(timeParameter("hourly"))));
        list.put(widget("nfa_sn_7", "opm.device.interface.traffic", "Interface Traffic", "graph", "nfareport/deviceInterfaces", true,
                new JSONArray().put(timeParameter("hourly"))));
        return list;
    }

    private Object deviceSummary(Request r) throws JSONException {
        String id = r.param(null, "RouterID", "deviceId", "DeviceID", "ID");
        JSONObject device = data.device(id);
        if (device == null) {
            return MonitoringServer.error(4004, "No device found with the id " + id);
        }
        JSONObject tabs = new JSONObject();
        tabs.put("tabs", new JSONArray()
                .put(new JSONObject().put("tabid", "1").put("name", "Overview").put("order", 1))
                .put(new JSONObject().put("tabid", "2").put("name", "Traffic").put("order", 2))
                .put(new JSONObject().put("tabid", "3").put("name", "Top N").put("order", 3)));
        tabs.put("tabWidgets", new JSONObject()
                .put("1", ids("nfa_sn_1", "nfa_sn_2"))
                .put("2", ids("nfa_sn_2", "nfa_sn_7"))
                .put("3", ids("nfa_sn_3", "nfa_sn_4", "nfa_sn_5", "nfa_sn_6")));
        JSONObject snapDetails = new JSONObject();
        snapDetails.put("timeSelectionNeeded", true);
        snapDetails.put("snapList", snapList(device));
        snapDetails.put("tabs", tabs);
        JSONObject answer = new JSONObject();
        answer.put("snapDetails", snapDetails);
        answer.put("ipAddress", device.optString("ip"));
        answer.put("moID", device.optString("id"));
        answer.put("nfaID", device.optString("id"));
        answer.put("displayName", device.optString("name"));
        return answer;
    }

    private static JSONArray ids(String... ids) throws JSONException {
        JSONArray array = new JSONArray();
        for (String id : ids) {
            array.put(new JSONObject().put("ASSOCIATIONID", id));
        }
        return array;
    }
}
