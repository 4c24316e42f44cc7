// Stand-in for the monitoring server, for runs and tests: dashboards, their widgets and widget data.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * GET /api/json/nfadashboard/getOverviewList
 *     -> [{"dashboardName","displayName","productName","isDefault"}]            (every dashboard)
 * GET /api/json/nfadashboard/getDashboards        productName (NFA)
 *     -> {"defaultDashboards":[{"dashBoardName","header"}],"customDashboards":[{"dashBoardName","header"}]}
 * GET /api/json/nfadashboard/getWidgets           dashboardName
 *     -> {"widgetList":[{"id","desc","name","colID","widgetID","type","widgetUniqueName"}]}
 * GET /api/json/nfadashboard/getWidgetData        widgetID (the "id" of a widgetList row, or its "widgetID") [, period]
 *     -> {"<widgetID as sent>":{"Name","Period","WidgetName","WidgetType","WidgetData":{..},"WidgetAdditionalData":{..}}}
 *     WidgetData by WidgetType:
 *       NFATable   {"data":{"data":[[..row..]]},"columnList":[..]}
 *       pieTable   {"data":{"data":[[name, traffic, bytes]]}}
 *       GraphArea  {"chartData":[{"seriesname","data":[[t,v]]}],"xyTitles":[x,y]}
 *       lineGraph  {"data":{"data":[{"seriesname","data"}],"yAxis"}}
 *       NFASummary {"data":{"details":{"Critical","Major","Warning"},"data":[{Device_List,Device_Type,severity,tooltipmessage,Event_Time,entity}]}}
 *       Heatmap    {"bySeverity":[{"title","status","value"}]}
 *       DeviceTree {"chartData":[{"displayName","count"}]}
 * </pre>
 */
final class DashboardHandlers {
    private final Data data;
    private final InventoryHandlers inventory;

    DashboardHandlers(Data data) {
        this.data = data;
        this.inventory = new InventoryHandlers(data);
    }

    void register(MonitoringServer server) {
        server.route("/api/json/nfadashboard/getOverviewList", this::overview);
        server.route("/api/json/nfadashboard/getDashboards", this::dashboards);
        server.route("/api/json/nfadashboard/getWidgets", this::widgets);
        server.route("/api/json/nfadashboard/getWidgetData", this::widgetData);
    }

    private Object overview(Request r) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject dashboard : data.dashboards) {
            list.put(new JSONObject().put("dashboardName", dashboard.optString("name")).put("displayName", dashboard.optString("displayName"))
                    .put("productName", data.server.optString("productType")).put("isDefault", String.valueOf(dashboard.optBoolean("isDefault"))));
        }
        return list;
    }

    private Object dashboards(Request r) throws JSONException {
        String product = r.param(data.server.optString("productType"), "productName", "product");
        if (!product.equalsIgnoreCase(data.server.optString("productType"))) {
            return MonitoringServer.error(4004, "No dashboards for the product " + product);
        }
        JSONArray defaults = new JSONArray();
        JSONArray custom = new JSONArray();
        for (JSONObject dashboard : data.dashboards) {
            JSONObject entry = new JSONObject().put("dashBoardName", dashboard.optString("name")).put("header", dashboard.optString("displayName"));
            (dashboard.optBoolean("custom") ? custom : defaults).put(entry);
        }
        return new JSONObject().put("defaultDashboards", defaults).put("customDashboards", custom);
    }

    private JSONObject dashboard(String name) {
        for (JSONObject dashboard : data.dashboards) {
            if (dashboard.optString("name").equals(name) || dashboard.optString("displayName").equals(name)) {
                return dashboard;
            }
        }
        return null;
    }

    private Object widgets(Request r) throws JSONException {
        String name = r.param(null, "dashboardName", "dashBoardName", "dashName", "name");
        JSONObject dashboard = dashboard(name);
        if (dashboard == null) {
            return MonitoringServer.error(4004, "No dashboard named " + name);
        }
        JSONArray list = new JSONArray();
        for (JSONObject widget : Data.list(dashboard.optJSONArray("widgets"))) {
            list.put(new JSONObject().put("id", widget.optString("id")).put("desc", widget.optString("desc")).put("name", widget.optString("name"))
                    .put("colID", widget.optString("colID")).put("widgetID", widget.optString("widgetID")).put("type", widget.optString("type"))
                    .put("widgetUniqueName", widget.optString("name")));
        }
        return new JSONObject().put("widgetList", list).put("dashboardName", dashboard.optString("name"));
    }

    private JSONObject widget(String id) {
        for (JSONObject dashboard : data.dashboards) {
            for (JSONObject widget : Data.list(dashboard.optJSONArray("widgets"))) {
                if (widget.optString("id").equals(id) || widget.optString("widgetID").equals(id)) {
                    return widget;
                }
            }
        }
        return null;
    }

    private Object widgetData(Request r) throws JSONException {
        String id = r.param(null, "widgetID", "widgetId", "id");
        JSONObject widget = widget(id);
        if (widget == null) {
            return MonitoringServer.error(4004, "No widget with the id " + id);
        }
        Data.Window w = data.window(r.param(widget.optString("period", "hourly"), "period", "TimeFrame"));
        JSONObject widgetData;
        JSONObject additional = new JSONObject();
        switch (widget.optString("kind")) {
            case "topInterfaces": widgetData = topInterfaces(w, widget.optInt("count", 5)); break;
            case "topDevices": widgetData = topDevices(w, widget.optInt("count", 5)); break;
            case "topApps": widgetData = topApps(w, widget.optInt("count", 6)); break;
            case "deviceTrend": widgetData = deviceTrend(widget.optString("deviceId"), w, additional); break;
            case "groupTrend": widgetData = groupTrend(widget.optString("group"), w); break;
            case "alarmSummary": widgetData = alarmSummary(); break;
            case "alarmsBySeverity": widgetData = alarmsBySeverity(); break;
            default: widgetData = devicesByType();
        }
        additional.put("widgetId", widget.optString("widgetID"));
        JSONObject answer = new JSONObject();
        answer.put("Name", widget.optString("desc"));
        answer.put("Period", w.name);
        answer.put("WidgetName", widget.optString("name"));
        answer.put("WidgetType", widget.optString("type"));
        answer.put("WidgetData", widgetData);
        answer.put("WidgetAdditionalData", additional);
        return new JSONObject().put(id, answer);
    }

    private JSONObject table(JSONArray columns, JSONArray rows) throws JSONException {
        return new JSONObject().put("data", new JSONObject().put("data", rows)).put("columnList", columns);
    }

    private JSONObject topInterfaces(Data.Window w, int count) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject intf : data.interfaces) {
            rows.add(intf);
        }
        rows.sort(Comparator.comparingDouble((JSONObject i) -> data.avgRate(i, true, w) + data.avgRate(i, false, w)).reversed());
        JSONArray tableRows = new JSONArray();
        for (JSONObject intf : rows.subList(0, Math.min(count, rows.size()))) {
            JSONObject row = inventory.interfaceRow(intf, w);
            tableRows.put(new JSONArray().put(intf.optString("name")).put(row.optString("IN")).put(row.optString("OUT"))
                    .put(row.optString("rName")).put(row.optString("UtilIN")).put(row.optString("UtilOUT")));
        }
        return table(new JSONArray().put("Interface").put("IN Traffic").put("OUT Traffic").put("Device").put("IN Util (%)").put("OUT Util (%)"), tableRows);
    }

    private JSONObject topDevices(Data.Window w, int count) throws JSONException {
        List<JSONObject> devices = new ArrayList<>(data.devices);
        devices.sort(Comparator.comparingDouble((JSONObject d) -> data.volumeBytes(data.interfacesOf(d.optString("id")), w)).reversed());
        JSONArray tableRows = new JSONArray();
        for (JSONObject device : devices.subList(0, Math.min(count, devices.size()))) {
            JSONObject row = inventory.deviceRow(device, w);
            tableRows.put(new JSONArray().put(device.optString("name")).put(row.optString("IN")).put(row.optString("OUT"))
                    .put(device.optString("ip")).put(row.optInt("IntfCount")));
        }
        return table(new JSONArray().put("Device").put("IN Traffic").put("OUT Traffic").put("IP Address").put("Interfaces"), tableRows);
    }

    private JSONObject topApps(Data.Window w, int count) throws JSONException {
        List<Map.Entry<JSONObject, Double>> volumes = new ArrayList<>(inventory.appVolumes(w, data.interfaces).entrySet());
        volumes.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JSONArray rows = new JSONArray();
        for (Map.Entry<JSONObject, Double> e : volumes.subList(0, Math.min(count, volumes.size()))) {
            rows.put(new JSONArray().put(e.getKey().optString("name")).put(Data.formatBytes(e.getValue())).put(Math.round(e.getValue())));
        }
        return new JSONObject().put("data", new JSONObject().put("data", rows));
    }

    private JSONArray series(String name, List<JSONObject> links, boolean in, Data.Window w, double divisor) throws JSONException {
        JSONArray points = new JSONArray();
        for (int i = 0; i < w.points; i++) {
            long t = w.start + w.step * i + w.step / 2;
            double sum = 0;
            for (JSONObject link : links) {
                sum += data.rate(link, in, t);
            }
            points.put(new JSONArray().put(w.start + w.step * (i + 1)).put(Data.round2(sum / divisor)));
        }
        return points;
    }

    private JSONObject deviceTrend(String deviceId, Data.Window w, JSONObject additional) throws JSONException {
        List<JSONObject> links = data.interfacesOf(deviceId);
        Object[] scale = Data.bitScale(Math.max(data.peakRate(links, true, w), data.peakRate(links, false, w)));
        JSONArray chart = new JSONArray();
        chart.put(new JSONObject().put("seriesname", "IN").put("data", series("IN", links, true, w, (Double) scale[0])));
        chart.put(new JSONObject().put("seriesname", "OUT").put("data", series("OUT", links, false, w, (Double) scale[0])));
        JSONObject device = data.device(deviceId);
        additional.put("deviceName", device == null ? "" : device.optString("name"));
        return new JSONObject().put("chartData", chart).put("xyTitles", new JSONArray().put("Time").put("Traffic (" + scale[1] + ")"));
    }

    private JSONObject groupTrend(String groupId, Data.Window w) throws JSONException {
        JSONObject group = data.group("interfaceGroups", groupId);
        if (group == null) {
            group = data.group("ipGroups", groupId);
        }
        List<JSONObject> links = group == null ? new ArrayList<>() : inventory.groupInterfaces(group);
        Object[] scale = Data.bitScale(data.peakRate(links, true, w));
        JSONArray chart = new JSONArray();
        for (JSONObject link : links) {
            JSONObject device = data.device(link.optString("deviceId"));
            chart.put(new JSONObject().put("seriesname", link.optString("name") + " [" + device.optString("name") + "]")
                    .put("data", series(link.optString("name"), List.of(link), true, w, (Double) scale[0])));
        }
        return new JSONObject().put("data", new JSONObject().put("data", chart).put("yAxis", "Traffic (" + scale[1] + ")"));
    }

    private List<JSONObject> activeAlarms() {
        List<JSONObject> alarms = new ArrayList<>();
        for (JSONObject alarm : data.alarms) {
            if (!alarm.optBoolean("deleted") && alarm.optInt("severity") != 5) {
                alarms.add(alarm);
            }
        }
        alarms.sort(Comparator.comparingLong((JSONObject a) -> a.optLong("modTime")).reversed());
        return alarms;
    }

    private JSONObject alarmSummary() throws JSONException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("Critical", 0);
        counts.put("Major", 0);
        counts.put("Warning", 0);
        JSONArray recent = new JSONArray();
        for (JSONObject alarm : activeAlarms()) {
            int severity = alarm.optInt("severity");
            String bucket = severity == 1 || severity == 4 ? "Critical" : severity == 2 ? "Major" : "Warning";
            counts.merge(bucket, 1, Integer::sum);
            JSONObject device = data.device(alarm.optString("deviceId"));
            recent.put(new JSONObject().put("Device_List", device == null ? alarm.optString("entity") : device.optString("name"))
                    .put("Device_Type", device == null ? "" : device.optString("type"))
                    .put("severity", AlarmHandlers.severityName(severity)).put("tooltipmessage", alarm.optString("message"))
                    .put("Event_Time", data.formatDate(alarm.optLong("modTime"))).put("entity", alarm.optString("entity")));
        }
        JSONObject details = new JSONObject();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            details.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return new JSONObject().put("data", new JSONObject().put("details", details).put("data", recent));
    }

    private JSONObject alarmsBySeverity() throws JSONException {
        int[] counts = new int[8];
        for (JSONObject alarm : data.alarms) {
            if (!alarm.optBoolean("deleted")) {
                counts[Math.min(7, alarm.optInt("severity"))]++;
            }
        }
        JSONArray bySeverity = new JSONArray();
        for (int s = 1; s <= 5; s++) {
            bySeverity.put(new JSONObject().put("title", AlarmHandlers.severityName(s)).put("status", s).put("value", String.valueOf(counts[s])));
        }
        return new JSONObject().put("bySeverity", bySeverity);
    }

    private JSONObject devicesByType() throws JSONException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject device : data.devices) {
            counts.merge(device.optString("type"), 1, Integer::sum);
        }
        JSONArray chart = new JSONArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            chart.put(new JSONObject().put("displayName", e.getKey()).put("count", String.valueOf(e.getValue())));
        }
        return new JSONObject().put("chartData", chart);
    }
}
