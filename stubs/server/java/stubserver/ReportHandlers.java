// Stand-in for the monitoring server, for runs and tests: the snapshot widgets and the report and
// graph requests of the details screens.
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
 * Every report takes TimeFrame; graph series are [[epochMillis, value], ..] on the window's steps.
 * ReportType speed (default) | volume | packets | percentage picks the unit of traffic graphs.
 * <pre>
 * Device level (RouterID; the snapshot's snapList apiurl values, "/client" dropped):
 *   /api/json/nfadevice/getSnapDeviceSummary  -> {"mac-address","system-description","isSnmpDevice","system-location","syscontact",
 *        "switch-name","ip-to-dns","isOpUtilsAddOnEnabled","credentialname","sysuptime-original","ip-address","system-name",
 *        "sysuptime","isSwitch","snmp-version","switch-type","devAddedTime"}
 *   /api/json/nfareport/deviceTraffic         -> {"devTraffic":[{seriesname,data}],"GraphData":[..],"YAxis","yAxis","max","avgSpeed","volume","devName"}
 *   /api/json/nfareport/deviceApplications    count, ReportType topApp|topProt -> {"topApp":[[name,traffic,percent]],"topProt":[..],"resultdata":[..]}
 *   /api/json/nfareport/deviceTopSources | deviceTopDestinations | deviceTopQos -> {"topSrc"|"topDst"|"topDscp":[[name,traffic,percent]]}
 *   /api/json/nfareport/deviceInterfaces      entity IN|OUT, Type speed|percentage -> {"dataset":[{"seriesname":"if [device]","data"}],"yaxis","data":[rows]}
 * Interface level (InterfaceID; BussView=true: interface group, IPGroup=true: IP group):
 *   /api/json/nfareport/interfaceTraffic      -> {"GraphData":[IN,OUT series],"yAxis","max","avgSpeed","volume"}
 *   /api/json/nfareport/interfaceSummary | ipGroupSummary | interfaceGroupSummary (GroupID)
 *        -> {"iSpeed","0Speed","iType","samplingRate","isNBAR","rDispName","traffic":[{IN,OUT,UtilIN,UtilOUT,alert,Name,speed}]}
 *   /api/json/nfareport/topSources | topDestinations | topQos   Direction IN|OUT -> {"result":[{"Name","traffic","volume"}]}
 *   /api/json/nfareport/interfaceApplications -> {"GraphData":[top app series],"yAxis","result":[{"Name","traffic","volume"}]}
 * Applications (AppID, isLayer7):
 *   /api/json/nfareport/applicationTraffic    -> {"GraphData":[IN,OUT],"yAxis"}
 *   /api/json/nfareport/applicationInterfaces -> {"GraphData":[one series per interface "if [device]"],"yAxis"}
 * WLC (Type Controllers|APMAC_ID|AccessPointGroups|WIRELESS_SSID|SSIDGroups|CLIENTIP|CLIENTMAC, ID):
 *   /api/json/nfadevice/getWLCSnapshot        -> {"snapDetails":{"snapList":[{desc,type (DeviceTraffic|Grid),parameter,apiurl,parameters,snapshotData,ondemandWidget}]}}
 *   /api/json/nfareport/wlcTraffic            RouterID|ID (+Type) -> devTraffic/GraphData as deviceTraffic
 *   /api/json/nfareport/wlcApplications       -> {"resultdata":[[name,traffic,percent]]}
 * Alarms:
 *   /api/json/alarm/getAlarmTraffic           alarmId -> {"dataset":[IN,OUT series around the alarm time],"yaxis"}
 * </pre>
 */
final class ReportHandlers {
    private final Data data;
    private final InventoryHandlers inventory;

    ReportHandlers(Data data) {
        this.data = data;
        this.inventory = new InventoryHandlers(data);
    }

    void register(MonitoringServer server) {
        server.route("/api/json/nfadevice/getSnapDeviceSummary", this::deviceSummaryWidget);
        server.route("/api/json/nfareport/deviceTraffic", this::deviceTraffic);
        server.route("/api/json/nfareport/deviceApplications", this::deviceApplications);
        server.route("/api/json/nfareport/deviceTopSources", r -> deviceTop(r, "topSrc"));
        server.route("/api/json/nfareport/deviceTopDestinations", r -> deviceTop(r, "topDst"));
        server.route("/api/json/nfareport/deviceTopQos", r -> deviceTop(r, "topDscp"));
        server.route("/api/json/nfareport/deviceInterfaces", this::deviceInterfaces);
        server.route("/api/json/nfareport/interfaceTraffic", this::interfaceTraffic);
        server.route("/api/json/nfareport/interfaceSummary", this::summary);
        server.route("/api/json/nfareport/ipGroupSummary", this::summary);
        server.route("/api/json/nfareport/interfaceGroupSummary", this::summary);
        server.route("/api/json/nfareport/topSources", r -> interfaceTop(r, "source"));
        server.route("/api/json/nfareport/topDestinations", r -> interfaceTop(r, "destination"));
        server.route("/api/json/nfareport/topQos", r -> interfaceTop(r, "dscp"));
        server.route("/api/json/nfareport/interfaceApplications", this::interfaceApplications);
        server.route("/api/json/nfareport/applicationTraffic", this::applicationTraffic);
        server.route("/api/json/nfareport/applicationInterfaces", this::applicationInterfaces);
        server.route("/api/json/nfadevice/getWLCSnapshot", this::wlcSnapshot);
        server.route("/api/json/nfareport/wlcTraffic", this::wlcTraffic);
        server.route("/api/json/nfareport/wlcApplications", this::wlcApplications);
        server.route("/api/json/alarm/getAlarmTraffic", this::alarmTraffic);
    }

    // ---- series helpers ----

    private static final class Unit {
        final double divisor;
        final String label;
        final String kind;

        Unit(double divisor, String label, String kind) {
            this.divisor = divisor;
            this.label = label;
            this.kind = kind;
        }
    }

    /** The y unit for a report type and the largest rate (bps) to show. */
    private static Unit unit(String reportType, double maxBps, Data.Window w, double speed) {
        String type = reportType == null ? "speed" : reportType.toLowerCase(Locale.ROOT);
        if (type.equals("volume")) {
            double maxBytes = maxBps * (w.step / 1000.0) / 8;
            double divisor = maxBytes >= 1 << 30 ? 1 << 30 : maxBytes >= 1 << 20 ? 1 << 20 : 1 << 10;
            return new Unit(divisor, divisor == 1 << 30 ? "GB" : divisor == 1 << 20 ? "MB" : "KB", "volume");
        }
        if (type.equals("packets")) {
            return new Unit(1, "Packets/sec", "packets");
        }
        if (type.equals("percentage") || type.equals("utilization")) {
            return new Unit(speed <= 0 ? 1 : speed / 100.0, "%", "percentage");
        }
        Object[] scale = Data.bitScale(maxBps);
        return new Unit((Double) scale[0], (String) scale[1], "speed");
    }

    private double value(double bps, Unit unit, Data.Window w) {
        switch (unit.kind) {
            case "volume": return Data.round2(bps * (w.step / 1000.0) / 8 / unit.divisor);
            case "packets": return Math.round(bps / 8 / 750);
            default: return Data.round2(bps / unit.divisor);
        }
    }

    private JSONObject series(String name, List<JSONObject> links, boolean in, double share, Data.Window w, Unit unit) throws JSONException {
        JSONArray points = new JSONArray();
        for (int i = 0; i < w.points; i++) {
            long t = w.start + w.step * i + w.step / 2;
            double sum = 0;
            for (JSONObject link : links) {
                sum += data.rate(link, in, t);
            }
            points.put(new JSONArray().put(w.start + w.step * (i + 1)).put(value(sum * share, unit, w)));
        }
        return new JSONObject().put("seriesname", name).put("data", points);
    }

    private static double speedOf(List<JSONObject> links) {
        double speed = 0;
        for (JSONObject link : links) {
            speed += link.optDouble("speedIn", 0);
        }
        return speed;
    }

    /** IN and OUT series plus max / average / volume figures of the links. */
    private JSONObject trafficGraph(String name, List<JSONObject> links, double share, Request r) throws JSONException {
        Data.Window w = data.window(r.param("hourly", "TimeFrame", "timeFrame", "period"));
        double maxBps = Math.max(data.peakRate(links, true, w), data.peakRate(links, false, w)) * share;
        String reportType = r.param("speed", "ReportType", "graphType", "type");
        if (reportType.equalsIgnoreCase("devTraffic")) {
            reportType = "speed";
        }
        Unit unit = unit(reportType, maxBps, w, speedOf(links));
        JSONArray graph = new JSONArray();
        graph.put(series("IN", links, true, share, w, unit));
        graph.put(series("OUT", links, false, share, w, unit));
        double avg = (data.avgRate(links, true, w) + data.avgRate(links, false, w)) * share;
        JSONObject answer = new JSONObject();
        answer.put("devName", name);
        answer.put("devTraffic", graph);
        answer.put("GraphData", graph);
        answer.put("YAxis", unit.label);
        answer.put("yAxis", unit.label);
        double peakTotal = 0;
        for (int i = 0; i < w.points; i++) {
            long t = w.start + w.step * i + w.step / 2;
            double sum = 0;
            for (JSONObject link : links) {
                sum += data.rate(link, true, t) + data.rate(link, false, t);
            }
            peakTotal = Math.max(peakTotal, sum * share);
        }
        answer.put("max", Data.formatBits(peakTotal));
        answer.put("avgSpeed", Data.formatBits(avg));
        answer.put("volume", Data.formatBytes(avg * w.seconds() / 8));
        answer.put("TimeFrame", w.name);
        return answer;
    }

    /** [[name, formatted bytes, share of all bytes in percent]] sorted by bytes, at most count rows. */
    private static JSONArray pieRows(Map<String, Double> bytesByName, int count) throws JSONException {
        double total = 0;
        for (double v : bytesByName.values()) {
            total += v;
        }
        List<Map.Entry<String, Double>> entries = new ArrayList<>(bytesByName.entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < Math.min(count, entries.size()); i++) {
            Map.Entry<String, Double> e = entries.get(i);
            rows.put(new JSONArray().put(e.getKey()).put(Data.formatBytes(e.getValue())).put(Data.round2(total == 0 ? 0 : e.getValue() * 100 / total)));
        }
        return rows;
    }

    /** [{"Name","traffic","volume"}] sorted by bytes: traffic is the amount, volume its share in percent. */
    private static JSONArray tableRows(Map<String, Double> bytesByName, int count) throws JSONException {
        double total = 0;
        for (double v : bytesByName.values()) {
            total += v;
        }
        List<Map.Entry<String, Double>> entries = new ArrayList<>(bytesByName.entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < Math.min(count, entries.size()); i++) {
            Map.Entry<String, Double> e = entries.get(i);
            rows.put(new JSONObject().put("Name", e.getKey()).put("traffic", Data.formatBytes(e.getValue()))
                    .put("volume", String.format(Locale.ROOT, "%.2f %%", total == 0 ? 0 : e.getValue() * 100 / total)));
        }
        return rows;
    }

    // ---- entities ----

    private static final class Entity {
        final String name;
        final List<JSONObject> links;
        final JSONObject device;

        Entity(String name, List<JSONObject> links, JSONObject device) {
            this.name = name;
            this.links = links;
            this.device = device;
        }
    }

    private Entity deviceEntity(Request r) {
        JSONObject device = data.device(r.param(null, "RouterID", "DeviceID", "deviceId", "ID"));
        return device == null ? null : new Entity(device.optString("name"), data.interfacesOf(device.optString("id")), device);
    }

    private Entity interfaceEntity(Request r) {
        String id = r.param(null, "InterfaceID", "GroupID", "ID", "RouterID", "DeviceID");
        if (id == null) {
            return null;
        }
        boolean ifGroup = Boolean.parseBoolean(r.param("false", "BussView")) || r.path.endsWith("interfaceGroupSummary") || id.startsWith("ifg-");
        boolean ipGroup = Boolean.parseBoolean(r.param("false", "IPGroup")) || r.path.endsWith("ipGroupSummary") || id.startsWith("ipg-");
        if (ifGroup || ipGroup) {
            JSONObject group = data.group(ifGroup ? "interfaceGroups" : "ipGroups", id);
            return group == null ? null : new Entity(group.optString("name"), inventory.groupInterfaces(group), null);
        }
        JSONObject intf = data.iface(id);
        if (intf != null) {
            return new Entity(intf.optString("name"), List.of(intf), data.device(intf.optString("deviceId")));
        }
        return deviceEntity(r);
    }

    private static Object notFound(String what, Request r) {
        return MonitoringServer.error(4004, "No " + what + " found for " + r.params);
    }

    // ---- device level ----

    private Object deviceSummaryWidget(Request r) throws JSONException {
        Entity entity = deviceEntity(r);
        if (entity == null) {
            return notFound("device", r);
        }
        JSONObject device = entity.device;
        JSONObject credential = null;
        for (JSONObject c : Data.list(data.root.optJSONArray("snmpCredentials"))) {
            if (c.optString("name").equals(device.optString("credential"))) {
                credential = c;
            }
        }
        boolean up = "up".equalsIgnoreCase(device.optString("status"));
        JSONObject answer = new JSONObject();
        answer.put("mac-address", device.optString("mac"));
        answer.put("system-description", device.optString("sysDescr"));
        answer.put("isSnmpDevice", String.valueOf(credential != null));
        answer.put("system-location", device.optString("location"));
        answer.put("syscontact", device.optString("contact"));
        answer.put("switch-name", device.optBoolean("isSwitch") ? device.optString("name") : "-");
        answer.put("ip-to-dns", device.optString("dns"));
        answer.put("isOpUtilsAddOnEnabled", false);
        answer.put("credentialname", credential == null ? "-" : credential.optString("name"));
        answer.put("sysuptime-original", String.valueOf(device.optLong("uptimeMinutes") * 60 * 100));
        answer.put("ip-address", device.optString("ip"));
        answer.put("system-name", device.optString("name"));
        answer.put("sysuptime", up ? Data.uptime(device.optLong("uptimeMinutes") + (System.currentTimeMillis() - data.loadedAt) / 60_000L) : "Device not reachable");
        answer.put("isSwitch", device.optBoolean("isSwitch"));
        answer.put("snmp-version", credential == null ? "-" : credential.optString("version"));
        answer.put("switch-type", device.optBoolean("isSwitch") ? device.optString("model") : "-");
        answer.put("devAddedTime", data.formatDate(System.currentTimeMillis() - device.optLong("addedDaysAgo") * 86_400_000L));
        return answer;
    }

    private Object deviceTraffic(Request r) throws JSONException {
        Entity entity = deviceEntity(r);
        if (entity == null) {
            return notFound("device", r);
        }
        String reportType = r.param("", "ReportType");
        if (reportType.equalsIgnoreCase("topApp") || reportType.equalsIgnoreCase("topProt")) {
            return deviceApplications(r);
        }
        if (reportType.equalsIgnoreCase("source")) return deviceTop(r, "topSrc");
        if (reportType.equalsIgnoreCase("destination")) return deviceTop(r, "topDst");
        if (reportType.equalsIgnoreCase("dscp")) return deviceTop(r, "topDscp");
        return trafficGraph(entity.name, entity.links, 1.0, r);
    }

    private Map<String, Double> appBytes(List<JSONObject> links, Data.Window w) {
        Map<String, Double> bytes = new LinkedHashMap<>();
        for (Map.Entry<JSONObject, Double> e : inventory.appVolumes(w, links).entrySet()) {
            bytes.put(e.getKey().optString("name"), e.getValue());
        }
        return bytes;
    }

    private Object deviceApplications(Request r) throws JSONException {
        Entity entity = deviceEntity(r);
        if (entity == null) {
            return notFound("device", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        int count = r.intParam(10, "count", "Count", "top");
        Map<String, Double> apps = appBytes(entity.links, w);
        Map<String, Double> protocols = new LinkedHashMap<>();
        for (Map.Entry<JSONObject, Double> e : inventory.appVolumes(w, entity.links).entrySet()) {
            protocols.merge(e.getKey().optString("protocol", "TCP").isEmpty() ? "TCP" : e.getKey().optString("protocol", "TCP"), e.getValue(), Double::sum);
        }
        JSONObject answer = new JSONObject();
        answer.put("topApp", pieRows(apps, count));
        answer.put("topProt", pieRows(protocols, count));
        answer.put("resultdata", pieRows(apps, count));
        return answer;
    }

    /** Bytes per source host, destination host or DSCP class over the links. */
    private Map<String, Double> topBytes(List<JSONObject> links, String kind, boolean in, Data.Window w, boolean resolveDns) {
        double volume = (in ? data.avgRate(links, true, w) : data.avgRate(links, false, w)) * w.seconds() / 8;
        if (volume == 0) {
            volume = data.volumeBytes(links, w) / 2;
        }
        Map<String, Double> bytes = new LinkedHashMap<>();
        if (kind.equals("dscp")) {
            for (JSONObject dscp : Data.list(data.root.optJSONArray("dscp"))) {
                bytes.put(dscp.optString("name") + " (" + dscp.optInt("code") + ")", volume * dscp.optDouble("share"));
            }
            return bytes;
        }
        double weights = 0;
        for (JSONObject host : data.hosts) {
            weights += host.optDouble("weight");
        }
        String linkKey = links.isEmpty() ? "" : links.get(0).optString("id");
        for (JSONObject host : data.hosts) {
            // Sources and destinations weigh hosts differently: servers send more than they receive.
            double bias = kind.equals("source") ? 0.7 + 0.6 * Data.spread(host.optString("ip") + "src" + linkKey)
                    : 0.7 + 0.6 * Data.spread(host.optString("ip") + "dst" + linkKey);
            bytes.put(resolveDns ? host.optString("name") : host.optString("ip"), volume * host.optDouble("weight") / weights * bias);
        }
        return bytes;
    }

    private Object deviceTop(Request r, String key) throws JSONException {
        Entity entity = deviceEntity(r);
        if (entity == null) {
            return notFound("device", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        String kind = key.equals("topSrc") ? "source" : key.equals("topDst") ? "destination" : "dscp";
        boolean in = !"OUT".equalsIgnoreCase(r.param("IN", "Direction", "direction"));
        boolean dns = Boolean.parseBoolean(r.param("false", "ResolveDNS", "resolveDNS"));
        Map<String, Double> bytes = topBytes(entity.links, kind, in, w, dns);
        return new JSONObject().put(key, pieRows(bytes, r.intParam(10, "count", "Count")))
                .put("result", tableRows(bytes, r.intParam(10, "count", "Count")));
    }

    private Object deviceInterfaces(Request r) throws JSONException {
        Entity entity = deviceEntity(r);
        if (entity == null) {
            return notFound("device", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        boolean in = !"OUT".equalsIgnoreCase(r.param("IN", "entity", "Direction"));
        double max = Math.max(data.peakRate(entity.links, true, w), data.peakRate(entity.links, false, w));
        Unit unit = unit(r.param("speed", "Type", "ReportType"), max, w, speedOf(entity.links));
        JSONArray dataset = new JSONArray();
        JSONArray rows = new JSONArray();
        for (JSONObject intf : entity.links) {
            dataset.put(series(intf.optString("name") + " [" + entity.name + "]", List.of(intf), in, 1.0, w, unit));
            rows.put(inventory.interfaceRow(intf, w));
        }
        return new JSONObject().put("dataset", dataset).put("yaxis", unit.label).put("data", rows);
    }

    // ---- interface level ----

    private Object interfaceTraffic(Request r) throws JSONException {
        Entity entity = interfaceEntity(r);
        if (entity == null) {
            return notFound("interface", r);
        }
        return trafficGraph(entity.name, entity.links, 1.0, r);
    }

    private Object summary(Request r) throws JSONException {
        Entity entity = interfaceEntity(r);
        if (entity == null) {
            return notFound("interface", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        double in = data.avgRate(entity.links, true, w);
        double out = data.avgRate(entity.links, false, w);
        double speedIn = 0;
        double speedOut = 0;
        int alerts = 0;
        for (JSONObject link : entity.links) {
            speedIn += link.optDouble("speedIn");
            speedOut += link.optDouble("speedOut");
            alerts += data.activeAlarmCount(link.optString("deviceId"), link.optString("id"));
        }
        JSONObject answer = new JSONObject();
        answer.put("iSpeed", Data.formatBits(speedIn));
        answer.put("0Speed", Data.formatBits(speedOut));
        if (entity.links.size() == 1) {
            answer.put("iType", entity.links.get(0).optString("type"));
        }
        if (entity.device != null) {
            answer.put("samplingRate", entity.device.optString("samplingRate"));
            answer.put("isNBAR", entity.device.optString("isNBAR"));
            answer.put("rDispName", entity.device.optString("name") + " (" + entity.device.optString("ip") + ")");
        }
        JSONObject traffic = new JSONObject();
        traffic.put("IN", Data.formatBits(in));
        traffic.put("OUT", Data.formatBits(out));
        traffic.put("UtilIN", String.valueOf(Data.utilization(in, speedIn)));
        traffic.put("UtilOUT", String.valueOf(Data.utilization(out, speedOut)));
        traffic.put("alert", String.valueOf(alerts));
        traffic.put("Name", entity.links.size() == 1 ? entity.links.get(0).optString("name") + " - " + entity.links.get(0).optString("desc") : entity.name);
        traffic.put("speed", Data.formatBits(speedIn));
        answer.put("traffic", new JSONArray().put(traffic));
        return answer;
    }

    private Object interfaceTop(Request r, String kind) throws JSONException {
        Entity entity = interfaceEntity(r);
        if (entity == null) {
            return notFound("interface", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        boolean in = !"OUT".equalsIgnoreCase(r.param("IN", "Direction", "direction", "Type"));
        boolean dns = Boolean.parseBoolean(r.param("false", "ResolveDNS", "resolveDNS"));
        Map<String, Double> bytes = topBytes(entity.links, kind, in, w, dns);
        return new JSONObject().put("result", tableRows(bytes, r.intParam(10, "count", "Count")));
    }

    private Object interfaceApplications(Request r) throws JSONException {
        Entity entity = interfaceEntity(r);
        if (entity == null) {
            return notFound("interface", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        Map<JSONObject, Double> volumes = inventory.appVolumes(w, entity.links);
        double total = 0;
        for (double v : volumes.values()) {
            total += v;
        }
        List<Map.Entry<JSONObject, Double>> top = new ArrayList<>(volumes.entrySet());
        top.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        double max = Math.max(data.peakRate(entity.links, true, w), data.peakRate(entity.links, false, w));
        Unit unit = unit(r.param("speed", "ReportType"), max * (top.isEmpty() || total == 0 ? 1 : top.get(0).getValue() / total), w, speedOf(entity.links));
        JSONArray graph = new JSONArray();
        Map<String, Double> bytes = new LinkedHashMap<>();
        for (int i = 0; i < top.size(); i++) {
            Map.Entry<JSONObject, Double> e = top.get(i);
            bytes.put(e.getKey().optString("name"), e.getValue());
            if (i < 5 && total > 0) {
                graph.put(series(e.getKey().optString("name"), entity.links, true, e.getValue() / total, w, unit));
            }
        }
        return new JSONObject().put("GraphData", graph).put("yAxis", unit.label).put("result", tableRows(bytes, 10))
                .put("topApp", pieRows(bytes, 10));
    }

    // ---- applications ----

    private JSONObject app(Request r) {
        String id = r.param(null, "AppID", "ApplicationID", "appId", "AppName");
        for (JSONObject app : data.apps) {
            if (app.optString("id").equals(id) || app.optString("name").equalsIgnoreCase(id)) {
                return app;
            }
        }
        return null;
    }

    private Object applicationTraffic(Request r) throws JSONException {
        JSONObject app = app(r);
        if (app == null) {
            return notFound("application", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        double share = app.optDouble("share") * (0.85 + 0.3 * Data.spread(app.optString("id") + "@" + w.name));
        JSONObject graph = trafficGraph(app.optString("name"), data.interfaces, share, r);
        graph.put("AppName", app.optString("name"));
        return graph;
    }

    private Object applicationInterfaces(Request r) throws JSONException {
        JSONObject app = app(r);
        if (app == null) {
            return notFound("application", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        double share = app.optDouble("share") * (0.85 + 0.3 * Data.spread(app.optString("id") + "@" + w.name));
        double max = 0;
        List<JSONObject> busiest = new ArrayList<>();
        for (JSONObject intf : data.interfaces) {
            if (data.avgRate(intf, true, w) > 0) {
                busiest.add(intf);
                max = Math.max(max, data.peakRate(List.of(intf), true, w) * share);
            }
        }
        busiest.sort((a, b) -> Double.compare(data.avgRate(b, true, w), data.avgRate(a, true, w)));
        Unit unit = unit(r.param("speed", "ReportType"), max, w, 0);
        JSONArray graph = new JSONArray();
        for (JSONObject intf : busiest.subList(0, Math.min(5, busiest.size()))) {
            JSONObject device = data.device(intf.optString("deviceId"));
            graph.put(series(intf.optString("name") + " [" + device.optString("name") + "]", List.of(intf), true, share, w, unit));
        }
        return new JSONObject().put("GraphData", graph).put("yAxis", unit.label).put("AppName", app.optString("name"));
    }

    // ---- WLC ----

    private Entity wlcEntity(Request r) throws JSONException {
        String type = r.param("Controllers", "Type", "tabName", "Criteria");
        String id = r.param(null, "ID", "RouterID", "id");
        JSONObject wlc = data.wlc();
        List<JSONObject> aps = Data.list(wlc.optJSONArray("accessPoints"));
        switch (type) {
            case "APMAC_ID":
                for (JSONObject ap : aps) {
                    if (ap.optString("id").equals(id) || ap.optString("mac").equalsIgnoreCase(id) || ap.optString("name").equals(id)) {
                        return new Entity(ap.optString("name"), inventory.apLinks(List.of(ap)), null);
                    }
                }
                return null;
            case "AccessPointGroups": {
                List<JSONObject> group = inventory.apGroups().get(id);
                return group == null ? null : new Entity(id, inventory.apLinks(group), null);
            }
            case "WIRELESS_SSID":
            case "SSIDGroups":
                for (JSONObject ssid : Data.list(wlc.optJSONArray("ssids"))) {
                    if (ssid.optString("id").equals(id) || ssid.optString("name").equals(id) || ssid.optString("group").equals(id)) {
                        return new Entity(type.equals("SSIDGroups") ? ssid.optString("group") : ssid.optString("name"),
                                scaled(inventory.apLinks(aps), ssid.optDouble("share")), null);
                    }
                }
                return null;
            case "CLIENTIP":
            case "CLIENTMAC":
                for (JSONObject client : Data.list(wlc.optJSONArray("clients"))) {
                    if (client.optString("ip").equals(id) || client.optString("mac").equalsIgnoreCase(id)) {
                        JSONObject link = new JSONObject().put("id", id).put("ifIndex", 60).put("inBps", client.optDouble("inBps"))
                                .put("outBps", client.optDouble("outBps")).put("status", "up");
                        return new Entity(id, List.of(link), null);
                    }
                }
                return null;
            default: {
                JSONObject device = data.device(id);
                return device == null ? null : new Entity(device.optString("name"), data.interfacesOf(device.optString("id")), device);
            }
        }
    }

    private static List<JSONObject> scaled(List<JSONObject> links, double share) throws JSONException {
        for (JSONObject link : links) {
            link.put("inBps", link.optDouble("inBps") * share).put("outBps", link.optDouble("outBps") * share);
        }
        return links;
    }

    private Object wlcSnapshot(Request r) throws JSONException {
        Entity entity = wlcEntity(r);
        if (entity == null) {
            return notFound("WLC entity", r);
        }
        String type = r.param("Controllers", "Type", "tabName");
        String id = r.param("", "ID", "RouterID", "id");
        JSONArray params = new JSONArray()
                .put(new JSONObject().put("param", "Type").put("value", type))
                .put(new JSONObject().put("param", "ID").put("value", id))
                .put(new JSONObject().put("name", "Granularity").put("param", "ReportType").put("paramType", "combo").put("value", "speed")
                        .put("paramData", new JSONArray().put(new JSONObject().put("key", "speed").put("value", "Speed"))
                                .put(new JSONObject().put("key", "volume").put("value", "Volume"))))
                .put(new JSONObject().put("name", "Time").put("param", "TimeFrame").put("paramType", "nfatime").put("value", "hourly"));
        JSONArray snapList = new JSONArray();
        snapList.put(new JSONObject().put("desc", "Traffic").put("name", "wlc.traffic").put("type", "DeviceTraffic").put("parameter", "ID")
                .put("apiurl", "/client/api/json/nfareport/wlcTraffic").put("parameters", params).put("ondemandWidget", false));
        snapList.put(new JSONObject().put("desc", "Applications").put("name", "wlc.applications").put("type", "Grid").put("parameter", "ID")
                .put("apiurl", "/client/api/json/nfareport/wlcApplications").put("parameters", params).put("ondemandWidget", false)
                .put("snapshotData", new JSONObject().put("colNamesList", new JSONArray().put("Application").put("Traffic").put("Bytes"))));
        return new JSONObject().put("snapDetails", new JSONObject().put("snapList", snapList)).put("displayName", entity.name);
    }

    private Object wlcTraffic(Request r) throws JSONException {
        Entity entity = wlcEntity(r);
        if (entity == null) {
            return notFound("WLC entity", r);
        }
        return trafficGraph(entity.name, entity.links, 1.0, r);
    }

    private Object wlcApplications(Request r) throws JSONException {
        Entity entity = wlcEntity(r);
        if (entity == null) {
            return notFound("WLC entity", r);
        }
        Data.Window w = data.window(r.param("hourly", "TimeFrame"));
        return new JSONObject().put("resultdata", pieRows(appBytes(entity.links, w), r.intParam(10, "count")));
    }

    // ---- alarms ----

    private Object alarmTraffic(Request r) throws JSONException {
        JSONObject alarm = data.alarm(r.param("", "alarmId", "eventId", "entity"));
        if (alarm == null) {
            return notFound("alarm", r);
        }
        List<JSONObject> links = new ArrayList<>();
        JSONObject intf = data.iface(alarm.optString("interfaceId"));
        if (intf != null) {
            links.add(intf);
        } else {
            links.addAll(data.interfacesOf(alarm.optString("deviceId")));
        }
        // One hour of five-minute samples ending at the alarm's time.
        long end = alarm.optLong("modTime");
        long step = 300_000L;
        Data.Window w = new Data.Window("alarm", end - end % step - 12 * step, step, 12);
        double max = Math.max(data.peakRate(links, true, w), data.peakRate(links, false, w));
        Unit unit = unit(r.param("speed", "ReportType"), max, w, speedOf(links));
        JSONArray dataset = new JSONArray().put(series("IN", links, true, 1.0, w, unit)).put(series("OUT", links, false, 1.0, w, unit));
        return new JSONObject().put("dataset", dataset).put("yaxis", unit.label).put("GraphData", dataset).put("yAxis", unit.label);
    }
}
