// Stand-in for the monitoring server, for runs and tests: alarms, their actions and notes.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <pre>
 * GET  /api/json/alarm/listAlarms   alertType (ActiveAlarms | NFAAlarms | NCMAlarms | WebAlarms | absent = all),
 *      rows, page, sortByColumn, sortByType (asc|desc), filters (search JSON: {"groupOp":"AND","rules":[..] or "[..]"},
 *      rule {field, op (cn|eq|ne|bw|ew), data}), severity=1,2  category=A,B  isAcknowledge=true|false  period=onehour|..
 *      -> {"rows":[{alarmId, id, entity, statusNum, severity, stringseverity, displayName, deviceName, source, prettyTime,
 *          modTime, strModTime, category, categoryString, eventtype, alarmcode, technician, who, message, module}],
 *          "records":"N", "page":P, "total":pages, "severityVsCount":{"Critical":n,..}, "Acknowledge":"n",
 *          "Unacknowledge":"n", "Details":{category:[{"name":severity,"severity":"1","value":n}]},
 *          "categoryVsCount":[{"category","title","value"}]}      (counts: the alertType's alarms before filters)
 *      with isFluidic (the views client) Details is keyed by severity name: {severity:[{"name":category,"value":n}]}
 * GET  /api/json/alarm/alarmProperties   alarmId -> the row fields plus id, EVENTTYPE, events[{statusNum,text,time}], notes[];
 *      deviceName here is the device's id (the source's resource id), displayName its name
 * POST /api/json/alarm/acknowledgeAlarm | unAcknowledgeAlarm   entity (entities or alarm ids, comma separated)
 * POST /api/json/alarm/clearAlarm | deleteAlarm                alarmId (comma separated)
 *      -> {"result":{"message":..},"ackMessage":..,"AlarmProperty":{"Details":{properties of the first alarm}}}
 * POST /api/json/alarm/addNotes        alarmId (comma separated), notes -> {"result":{"message"},"notesStatus"}
 * POST /api/json/alarm/updateAlarmNote noteID, notes;  POST /api/json/alarm/deleteAlarmNote noteID
 * GET  /api/json/alarm/getAnnotation   alarmId -> [{noteID, notes, modTimeStr, modTime, who, alarmId}]
 *      or, with no notes, {"error":{"code":..,"message":"Unable to get annotation details."},"message":same}
 * POST /api/json/device/getPingResponse | getTraceResponse   deviceName (name, DNS name or IP; comma separated)
 *      one -> {"PingResponse":{"Details":text}} / {"TraceResponse":{"Details":text},"PingResponse":{"Details":text}}
 *      several -> [{"deviceName","pingResponse"|"traceResponse"}];  unknown -> {"error":{..}}
 * Errors are {"error":{"code":..,"message":..}}.
 * </pre>
 */
final class AlarmHandlers {
    /**
     * Each severity number is its index here, so 1 is Critical and 5 is Clear. Slot 0 is blank and
     * slot 7 reads Unknown. Code reading this table directly must keep the index between 1 and 7.
     */
    static final String[] SEVERITY_NAMES = {"", "Critical", "Trouble", "Attention", "Service Down", "Clear", "Info", "Unknown"};
    private static final String NO_NOTES = "Unable to get annotation details.";

    /**
     * One shared store: the handlers read and change its alarms and notes lists in place, so a
     * change made by one request shows in every later one.
     */
    private final Data data;
    /**
     * Built over the same store, so ping and trace resolve the same devices that the alarm rows
     * name.
     */
    private final NetworkSim network;

    AlarmHandlers(Data data) {
        this.data = data;
        this.network = new NetworkSim(data);
    }

    /**
     * The acknowledge and unacknowledge routes share one handler through a flag, as do ping and
     * trace; the flag picks the wording and the stored value.
     */
    void register(MonitoringServer server) {
        server.route("/api/json/alarm/listAlarms", this::listAlarms);
        server.route("/api/json/alarm/alarmProperties", this::alarmProperties);
        server.route("/api/json/alarm/acknowledgeAlarm", r -> acknowledge(r, true));
        server.route("/api/json/alarm/unAcknowledgeAlarm", r -> acknowledge(r, false));
        server.route("/api/json/alarm/clearAlarm", this::clear);
        server.route("/api/json/alarm/deleteAlarm", this::delete);
        server.route("/api/json/alarm/addNotes", this::addNotes);
        server.route("/api/json/alarm/updateAlarmNote", this::updateNote);
        server.route("/api/json/alarm/deleteAlarmNote", this::deleteNote);
        server.route("/api/json/alarm/getAnnotation", this::annotations);
        server.route("/api/json/device/getPingResponse", r -> pingOrTrace(r, true));
        server.route("/api/json/device/getTraceResponse", r -> pingOrTrace(r, false));
    }

    /**
     * Values outside 1..7 give Unknown, so 0, -1 and 8 all read Unknown, just as 7 does from the
     * table.
     */
    static String severityName(int severity) {
        return severity > 0 && severity < SEVERITY_NAMES.length ? SEVERITY_NAMES[severity] : "Unknown";
    }

    // ---- list ----

    private List<JSONObject> alarmsOfType(String alertType) {
        // A null alertType becomes the empty string, which, like any unknown type, falls to the
        // default and keeps every alarm. Alarms flagged deleted are skipped before the type test,
        // so they never reach a list or its counts.
        List<JSONObject> result = new ArrayList<>();
        String type = alertType == null ? "" : alertType;
        for (JSONObject alarm : data.alarms) {
            if (alarm.optBoolean("deleted")) {
                continue;
            }
            boolean keep;
            switch (type) {
                // Active means every severity except 5 (Clear), so Unknown and Info alarms count
                // as active.
                case "ActiveAlarms": keep = alarm.optInt("severity") != 5; break;
                case "NFAAlarms": keep = "NFA".equals(alarm.optString("module")); break;
                case "NCMAlarms": keep = "NCM".equals(alarm.optString("module")); break;
                case "WebAlarms": keep = "Web".equals(alarm.optString("module")); break;
                default: keep = true;
            }
            if (keep) {
                result.add(alarm);
            }
        }
        return result;
    }

    /**
     * Turns a stored alarm into the row shape the clients read. If the device is not found, the
     * three name fields fall back to the alarm's entity.
     */
    JSONObject row(JSONObject alarm) throws JSONException {
        JSONObject device = data.device(alarm.optString("deviceId"));
        String deviceName = device == null ? alarm.optString("entity") : device.optString("name");
        long modTime = alarm.optLong("modTime");
        int severity = alarm.optInt("severity");
        // A missing or JSON-null acknowledgedBy becomes the empty string. That makes who read
        // Unacknowledge, and the list filter and counts rely on that exact word.
        String ackBy = alarm.isNull("acknowledgedBy") ? "" : alarm.optString("acknowledgedBy");
        JSONObject row = new JSONObject();
        row.put("alarmId", alarm.optString("id"));
        row.put("id", alarm.optString("id"));
        row.put("entity", alarm.optString("entity"));
        row.put("statusNum", severity);
        row.put("severity", severityName(severity));
        row.put("stringseverity", severityName(severity));
        row.put("displayName", deviceName);
        row.put("deviceName", deviceName);
        row.put("source", deviceName);
        row.put("prettyTime", Data.prettyTime(modTime, System.currentTimeMillis()));
        row.put("modTime", modTime);
        row.put("strModTime", data.formatDate(modTime));
        row.put("category", alarm.optString("category"));
        row.put("categoryString", alarm.optString("category"));
        row.put("eventtype", alarm.optString("eventType"));
        row.put("alarmcode", alarm.optString("alarmCode"));
        row.put("technician", ackBy);
        row.put("who", ackBy.isEmpty() ? "Unacknowledge" : ackBy);
        row.put("message", alarm.optString("message"));
        row.put("module", alarm.optString("module"));
        return row;
    }

    /**
     * Data goes from the type's alarms to rows, then through the filters, a sort and a page cut.
     * The counts are taken from the unfiltered rows, so they ignore the filters and the paging.
     */
    private Object listAlarms(Request r) throws JSONException {
        List<JSONObject> base = alarmsOfType(r.param("alertType"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject alarm : base) {
            rows.add(row(alarm));
        }
        List<JSONObject> filtered = new ArrayList<>();
        JSONArray rules = searchRules(r.param("filters"));
        String groupOp = groupOp(r.param("filters"));
        List<String> severities = csv(r.param("severity"));
        List<String> categories = csv(r.param("category"));
        String ack = r.param(null, "isAcknowledge");
        // The default all matches no case in inPeriod, which returns true for it, so no period
        // given means no time limit.
        String period = r.param("all", "period");
        String device = r.param(null, "deviceName", "source");
        for (JSONObject row : rows) {
            // Severities are compared as the numbers' text, so severity=1,2 keeps statusNum 1 and
            // 2; names such as Critical match nothing here.
            if (!severities.isEmpty() && !severities.contains(row.optString("statusNum"))) continue;
            if (!categories.isEmpty() && !categories.contains(row.optString("category"))) continue;
            // The row is skipped when the wanted state equals "not acknowledged". For example,
            // isAcknowledge=true gives true, and an unacknowledged row gives true too, so it is
            // dropped; false keeps only the unacknowledged rows.
            if (ack != null && Boolean.parseBoolean(ack) == "Unacknowledge".equals(row.optString("who"))) continue;
            if (device != null && !device.equalsIgnoreCase(row.optString("deviceName"))) continue;
            if (!inPeriod(row.optLong("modTime"), period)) continue;
            if (!matchesRules(row, rules, groupOp)) continue;
            filtered.add(row);
        }
        sort(filtered, r.param("modTime", "sortByColumn"), r.param("desc", "sortByType"));

        // Both values are clamped to at least 1, which keeps the total division and the start
        // index sound. For 250 filtered rows, rows=100 and page=3, indices 200..249 are returned
        // and total is (250+99)/100 = 3; a page past the end returns no rows but the same totals.
        int perPage = Math.max(1, r.intParam(100, "rows", "Count", "limit"));
        int page = Math.max(1, r.intParam(1, "page", "pagenumber"));
        JSONArray pageRows = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(filtered.size(), page * perPage); i++) {
            pageRows.put(filtered.get(i));
        }
        JSONObject answer = new JSONObject();
        answer.put("rows", pageRows);
        answer.put("records", String.valueOf(filtered.size()));
        answer.put("page", page);
        answer.put("total", (filtered.size() + perPage - 1) / perPage);
        addCounts(answer, rows);
        // The isFluidic form replaces the category-keyed Details that addCounts has just put.
        if (r.param("isFluidic") != null) {
            answer.put("Details", detailsBySeverity(rows));
        }
        return answer;
    }

    /** Details as the views client reads them: per severity name, each category's count. */
    private static JSONObject detailsBySeverity(List<JSONObject> rows) throws JSONException {
        // Insertion-ordered maps keep severities and categories in the order the rows first show
        // them. merge starts each count at 1 and then adds 1 for each further row.
        Map<String, Map<String, Integer>> counts = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            counts.computeIfAbsent(row.optString("severity"), k -> new LinkedHashMap<>()).merge(row.optString("category"), 1, Integer::sum);
        }
        JSONObject details = new JSONObject();
        for (Map.Entry<String, Map<String, Integer>> severity : counts.entrySet()) {
            JSONArray perCategory = new JSONArray();
            for (Map.Entry<String, Integer> category : severity.getValue().entrySet()) {
                perCategory.put(new JSONObject().put("name", category.getKey()).put("value", category.getValue()));
            }
            details.put(severity.getKey(), perCategory);
        }
        return details;
    }

    private void addCounts(JSONObject answer, List<JSONObject> rows) throws JSONException {
        // Severities 1 to 5 are seeded with 0, so those keys are always present. Info and Unknown
        // appear only when some row has them.
        JSONObject severityVsCount = new JSONObject();
        for (int s = 1; s <= 5; s++) {
            severityVsCount.put(SEVERITY_NAMES[s], 0);
        }
        Map<String, int[]> byCategory = new LinkedHashMap<>();
        int acknowledged = 0;
        for (JSONObject row : rows) {
            int severity = row.optInt("statusNum");
            severityVsCount.put(severityName(severity), severityVsCount.optInt(severityName(severity)) + 1);
            // Each category keeps one counter per severity, indexed by statusNum capped at 7.
            byCategory.computeIfAbsent(row.optString("category"), k -> new int[8])[Math.min(severity, 7)]++;
            // A row counts as acknowledged unless its who is Unacknowledge; Unacknowledge is then
            // the rest of the rows.
            if (!"Unacknowledge".equals(row.optString("who"))) {
                acknowledged++;
            }
        }
        JSONObject details = new JSONObject();
        JSONArray categoryVsCount = new JSONArray();
        for (Map.Entry<String, int[]> entry : byCategory.entrySet()) {
            JSONArray perSeverity = new JSONArray();
            int total = 0;
            // Only severities with a non-zero count are listed, and the category's total in
            // categoryVsCount sums those same slots 1 to 7.
            for (int s = 1; s < 8; s++) {
                if (entry.getValue()[s] > 0) {
                    perSeverity.put(new JSONObject().put("name", severityName(s)).put("severity", String.valueOf(s))
                            .put("value", entry.getValue()[s]));
                    total += entry.getValue()[s];
                }
            }
            details.put(entry.getKey(), perSeverity);
            categoryVsCount.put(new JSONObject().put("category", entry.getKey()).put("title", entry.getKey()).put("value", total));
        }
        answer.put("severityVsCount", severityVsCount);
        answer.put("Acknowledge", String.valueOf(acknowledged));
        answer.put("Unacknowledge", String.valueOf(rows.size() - acknowledged));
        answer.put("Details", details);
        answer.put("categoryVsCount", categoryVsCount);
    }

    /**
     * Parts are trimmed and blank parts are dropped, so "1, ,2" gives [1, 2]. Null or blank input
     * gives an empty list, which callers treat as no filter.
     */
    private static List<String> csv(String value) {
        List<String> result = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    result.add(part.trim());
                }
            }
        }
        return result;
    }

    /**
     * The rules may come as a JSON array or as a string holding one. Text that is not JSON, or has
     * no rules, gives an empty array, which matches every row.
     */
    private static JSONArray searchRules(String filters) {
        if (filters == null || filters.trim().isEmpty()) {
            return new JSONArray();
        }
        try {
            JSONObject filter = new JSONObject(filters);
            JSONArray rules = filter.optJSONArray("rules");
            if (rules == null && filter.optString("rules", "").startsWith("[")) {
                rules = new JSONArray(filter.optString("rules"));
            }
            return rules == null ? new JSONArray() : rules;
        } catch (JSONException notJson) {
            return new JSONArray();
        }
    }

    /**
     * Defaults to AND when filters is absent or not JSON.
     */
    private static String groupOp(String filters) {
        try {
            return filters == null ? "AND" : new JSONObject(filters).optString("groupOp", "AND");
        } catch (JSONException notJson) {
            return "AND";
        }
    }

    /**
     * Each rule lowercases both sides before comparing, and an unknown or missing op acts as
     * contains. Entries that are not objects are skipped; if all are skipped, AND passes every row
     * and OR passes none.
     */
    private static boolean matchesRules(JSONObject row, JSONArray rules, String groupOp) {
        if (rules.length() == 0) {
            return true;
        }
        boolean any = false;
        boolean all = true;
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            if (rule == null) {
                continue;
            }
            String field = rule.optString("field");
            String value = row.has(field) ? row.optString(field) : fieldIgnoringCase(row, field);
            // The severity columns search a combined text such as "Critical 1", so a rule with
            // data critical or 1 both match under cn.
            if ("severity".equalsIgnoreCase(field) || "statusNum".equalsIgnoreCase(field)) {
                value = row.optString("severity") + " " + row.optString("statusNum");
            }
            String wanted = rule.optString("data").toLowerCase(Locale.ROOT);
            String actual = value.toLowerCase(Locale.ROOT);
            boolean match;
            switch (rule.optString("op", "cn")) {
                case "eq": match = actual.equals(wanted); break;
                case "ne": match = !actual.equals(wanted); break;
                case "bw": match = actual.startsWith(wanted); break;
                case "ew": match = actual.endsWith(wanted); break;
                case "nc": match = !actual.contains(wanted); break;
                default: match = actual.contains(wanted);
            }
            any |= match;
            all &= match;
        }
        return "OR".equalsIgnoreCase(groupOp) ? any : all;
    }

    /**
     * Looks for a key equal to the field apart from letter case, and returns the first one found.
     */
    private static String fieldIgnoringCase(JSONObject row, String field) {
        java.util.Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equalsIgnoreCase(field)) {
                return row.optString(key);
            }
        }
        // Unknown columns search the source and the message, as the list's default search does.
        return row.optString("displayName") + " " + row.optString("message");
    }

    /**
     * Today, yesterday, this week and this month are measured from midnight in the store's time
     * zone, while the hour and day spans count back from now. Any unknown period, including all,
     * accepts every time.
     */
    private boolean inPeriod(long time, String period) {
        long now = System.currentTimeMillis();
        long hour = 3_600_000L;
        Calendar midnight = Calendar.getInstance(data.timeZone);
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        switch (period) {
            case "onehour": return time >= now - hour;
            case "twohours": return time >= now - 2 * hour;
            case "fourhours": return time >= now - 4 * hour;
            case "sixhours": return time >= now - 6 * hour;
            case "eighthours": return time >= now - 8 * hour;
            case "twelvehours": return time >= now - 12 * hour;
            case "twfourhours": return time >= now - 24 * hour;
            case "Today": case "today": return time >= today;
            case "Yesterday": case "yesterday": return time >= today - 24 * hour && time < today;
            case "last_7_days": return time >= now - 7 * 24 * hour;
            case "last_30_days": return time >= now - 30 * 24 * hour;
            case "last_90_days": return time >= now - 90 * 24 * hour;
            // The min keeps the week's start no later than today's midnight.
            case "thisweek": {
                Calendar week = (Calendar) midnight.clone();
                week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
                return time >= Math.min(week.getTimeInMillis(), today);
            }
            case "thismonth": {
                Calendar month = (Calendar) midnight.clone();
                month.set(Calendar.DAY_OF_MONTH, 1);
                return time >= month.getTimeInMillis();
            }
            // These three periods keep only alarms older than the span, the reverse of the others.
            case "before_12_hours": return time < now - 12 * hour;
            case "before_24_hours": return time < now - 24 * hour;
            case "before_48_hours": return time < now - 48 * hour;
            default: return true;
        }
    }

    /**
     * The severity comparator is reversed once here and again for desc. So desc sorts statusNum
     * ascending, Critical (1) first, and asc puts the highest numbers first. Ties are broken by
     * alarmId in ascending text order, whatever the chosen order, since that step is added after
     * the reversal.
     */
    private static void sort(List<JSONObject> rows, String column, String order) {
        Comparator<JSONObject> comparator;
        switch (column) {
            case "severity": case "statusNum": case "stringseverity":
                comparator = Comparator.comparingInt(row -> row.optInt("statusNum"));
                // Most severe first when descending, as the web client orders severities.
                comparator = comparator.reversed();
                break;
            case "modTime": case "prettyTime": case "strModTime":
                comparator = Comparator.comparingLong(row -> row.optLong("modTime"));
                break;
            default: {
                // Any other column compares its text case-insensitively. A column no row has gives
                // every row an empty string, so the order falls back to alarmId.
                String key = column;
                comparator = Comparator.comparing(row -> row.optString(key).toLowerCase(Locale.ROOT));
            }
        }
        if ("desc".equalsIgnoreCase(order)) {
            comparator = comparator.reversed();
        }
        rows.sort(comparator.thenComparing(row -> row.optString("alarmId")));
    }

    // ---- properties ----

    JSONObject properties(JSONObject alarm) throws JSONException {
        // Starts from the list row, so both share the same fields. Events are sorted newest first,
        // and their times go out as formatted dates.
        JSONObject properties = row(alarm);
        properties.put("EVENTTYPE", alarm.optString("eventType"));
        JSONArray events = new JSONArray();
        List<JSONObject> eventList = Data.list(alarm.optJSONArray("events"));
        eventList.sort(Comparator.comparingLong((JSONObject e) -> e.optLong("time")).reversed());
        for (JSONObject event : eventList) {
            events.put(new JSONObject().put("statusNum", event.optInt("severity")).put("text", event.optString("text"))
                    .put("time", data.formatDate(event.optLong("time"))));
        }
        properties.put("events", events);
        properties.put("notes", notesOf(alarm.optString("id")));
        // When the device is not found, deviceName keeps the row's entity fallback, and the
        // address and type fields are left out.
        JSONObject device = data.device(alarm.optString("deviceId"));
        if (device != null) {
            properties.put("deviceName", device.optString("id"));
            properties.put("ipAddress", device.optString("ip"));
            properties.put("deviceType", device.optString("type"));
        }
        return properties;
    }

    /**
     * Deleted alarms are treated as absent here, so every lookup through this method answers them
     * with not found.
     */
    private JSONObject findAlarm(String idOrEntity) {
        JSONObject alarm = data.alarm(idOrEntity);
        return alarm == null || alarm.optBoolean("deleted") ? null : alarm;
    }

    private Object alarmProperties(Request r) throws JSONException {
        // alarmId is read before entity when both are given.
        String id = r.param(null, "alarmId", "entity");
        JSONObject alarm = findAlarm(id);
        if (alarm == null) {
            return MonitoringServer.error(4004, "No alarm found with the id " + id);
        }
        return properties(alarm);
    }

    // ---- actions ----

    private boolean hasPermission(Request r, String... permissions) {
        // Holding any one of the listed permissions is enough. A user not in the store gets no
        // permission from it.
        JSONObject user = data.user(r.user);
        List<String> granted = Data.strings(user == null ? null : user.optJSONArray("permissions"));
        for (String permission : permissions) {
            if (granted.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /** The alarms named by a comma-separated list of ids or entities, or null if one is unknown. */
    private List<JSONObject> alarmsNamed(String list) {
        List<JSONObject> result = new ArrayList<>();
        for (String name : csv(list)) {
            JSONObject alarm = findAlarm(name);
            if (alarm == null) {
                return null;
            }
            result.add(alarm);
        }
        return result.isEmpty() ? null : result;
    }

    private void addEvent(JSONObject alarm, int severity, String text) throws JSONException {
        JSONArray events = alarm.optJSONArray("events");
        // The events array is created on first use and attached to the alarm, so later events go
        // into the same array.
        if (events == null) {
            events = new JSONArray();
            alarm.put("events", events);
        }
        events.put(new JSONObject().put("severity", severity).put("text", text).put("time", System.currentTimeMillis()));
    }

    /**
     * The details are the first named alarm's properties. Delete passes null, so its answer has no
     * AlarmProperty.
     */
    private JSONObject actionAnswer(String message, JSONObject first) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("result", new JSONObject().put("message", message));
        answer.put("ackMessage", message);
        if (first != null) {
            answer.put("AlarmProperty", new JSONObject().put("Details", properties(first)));
        }
        return answer;
    }

    private Object acknowledge(Request r, boolean acknowledge) throws JSONException {
        // Permission is checked before the lookup, so a user without permission gets 4003 even for
        // unknown ids.
        if (!hasPermission(r, "alarmsWrite", "operatorAccess")) {
            return MonitoringServer.error(4003, "You do not have the permission to perform this operation.");
        }
        List<JSONObject> alarms = alarmsNamed(r.param(null, "entity", "alarmId", "entityId"));
        if (alarms == null) {
            return MonitoringServer.error(4004, "Invalid alarm entity: " + r.param("", "entity", "alarmId", "entityId"));
        }
        for (JSONObject alarm : alarms) {
            // Unacknowledging stores JSON null, which row reads as empty, so who returns to
            // Unacknowledge. The event keeps the alarm's current severity.
            alarm.put("acknowledgedBy", acknowledge ? r.user : JSONObject.NULL);
            addEvent(alarm, alarm.optInt("severity"), (acknowledge ? "Alarm acknowledged by " : "Alarm unacknowledged by ") + r.user);
        }
        String message = alarms.size() == 1
                ? (acknowledge ? "Alarm acknowledged successfully" : "Alarm unacknowledged successfully")
                : alarms.size() + (acknowledge ? " alarms acknowledged successfully" : " alarms unacknowledged successfully");
        return actionAnswer(message, alarms.get(0));
    }

    private Object clear(Request r) throws JSONException {
        if (!hasPermission(r, "alarmsWrite")) {
            return MonitoringServer.error(4003, "You do not have the permission to clear alarms.");
        }
        List<JSONObject> alarms = alarmsNamed(r.param(null, "alarmId", "entity"));
        if (alarms == null) {
            return MonitoringServer.error(4004, "Invalid alarm id: " + r.param("", "alarmId", "entity"));
        }
        for (JSONObject alarm : alarms) {
            // Alarms already at Clear get no new event or time. They are still counted in the
            // success message.
            if (alarm.optInt("severity") != 5) {
                alarm.put("severity", 5);
                // Moving modTime to now changes where the alarm falls in time-sorted lists and
                // period filters.
                alarm.put("modTime", System.currentTimeMillis());
                addEvent(alarm, 5, "Alarm cleared by " + r.user);
            }
        }
        return actionAnswer(alarms.size() == 1 ? "Alarm cleared successfully" : alarms.size() + " alarms cleared successfully", alarms.get(0));
    }

    private Object delete(Request r) throws JSONException {
        if (!hasPermission(r, "alarmsWrite")) {
            return MonitoringServer.error(4003, "You do not have the permission to delete alarms.");
        }
        List<JSONObject> alarms = alarmsNamed(r.param(null, "alarmId", "entity"));
        if (alarms == null) {
            return MonitoringServer.error(4004, "Invalid alarm id: " + r.param("", "alarmId", "entity"));
        }
        for (JSONObject alarm : alarms) {
            // Deletion only sets a flag, so the alarm stays in the store but is hidden from lists
            // and lookups. Its notes stay in the notes list.
            alarm.put("deleted", true);
        }
        return actionAnswer(alarms.size() == 1 ? "Alarm deleted successfully" : alarms.size() + " alarms deleted successfully", null);
    }

    // ---- notes ----

    private JSONArray notesOf(String alarmId) throws JSONException {
        // Collects the alarm's notes newest first. The stored text field goes out as notes, and
        // each is tagged with the given alarm id.
        List<JSONObject> notes = new ArrayList<>();
        for (JSONObject note : data.notes) {
            if (note.optString("alarmId").equals(alarmId)) {
                notes.add(note);
            }
        }
        notes.sort(Comparator.comparingLong((JSONObject n) -> n.optLong("modTime")).reversed());
        JSONArray array = new JSONArray();
        for (JSONObject note : notes) {
            array.put(new JSONObject().put("noteID", note.optString("noteID")).put("notes", note.optString("text"))
                    .put("modTimeStr", data.formatDate(note.optLong("modTime"))).put("modTime", note.optLong("modTime"))
                    .put("who", note.optString("who")).put("alarmId", alarmId));
        }
        return array;
    }

    private Object annotations(Request r) throws JSONException {
        String id = r.param(null, "alarmId");
        if (findAlarm(id) == null) {
            return MonitoringServer.error(4004, "No alarm found with the id " + id);
        }
        JSONArray notes = notesOf(id);
        // No notes is an error, and the message is also copied to the top level next to the error
        // object.
        if (notes.length() == 0) {
            return MonitoringServer.error(4005, NO_NOTES).put("message", NO_NOTES);
        }
        return notes;
    }

    private Object addNotes(Request r) throws JSONException {
        // The text is checked before the ids, so an empty note with bad ids gets 4006. Each named
        // alarm then gets its own note with a fresh id and the same text.
        String text = r.param("", "notes", "note").trim();
        if (text.isEmpty()) {
            return MonitoringServer.error(4006, "Notes cannot be empty.");
        }
        List<JSONObject> alarms = alarmsNamed(r.param(null, "alarmId", "entity"));
        if (alarms == null) {
            return MonitoringServer.error(4004, "Invalid alarm id: " + r.param("", "alarmId", "entity"));
        }
        for (JSONObject alarm : alarms) {
            JSONObject note = new JSONObject();
            note.put("noteID", String.valueOf(data.newNoteId()));
            note.put("alarmId", alarm.optString("id"));
            note.put("text", text);
            note.put("who", r.user);
            note.put("modTime", System.currentTimeMillis());
            data.notes.add(note);
        }
        String message = alarms.size() == 1 ? "Notes added successfully" : "Notes added to " + alarms.size() + " alarms successfully";
        return new JSONObject().put("result", new JSONObject().put("message", message)).put("notesStatus", message);
    }

    /**
     * A linear search by exact id; the first match wins.
     */
    private JSONObject noteById(String id) {
        for (JSONObject note : data.notes) {
            if (note.optString("noteID").equals(id)) {
                return note;
            }
        }
        return null;
    }

    /**
     * The note's author may always change it. Otherwise the user must be in the store with the
     * Administrator role.
     */
    private boolean mayChange(Request r, JSONObject note) {
        JSONObject user = data.user(r.user);
        return note.optString("who").equals(r.user) || (user != null && "Administrator".equals(user.optString("role")));
    }

    private Object updateNote(Request r) throws JSONException {
        // The checks run in this order: a missing note gives 4004, then empty text gives 4006,
        // then a user who is neither author nor administrator gives 4003.
        JSONObject note = noteById(r.param(null, "noteID", "noteId"));
        String text = r.param("", "notes", "note").trim();
        if (note == null) {
            return MonitoringServer.error(4004, "No note found with the id " + r.param("", "noteID", "noteId"));
        }
        if (text.isEmpty()) {
            return MonitoringServer.error(4006, "Notes cannot be empty.");
        }
        if (!mayChange(r, note)) {
            return MonitoringServer.error(4003, "Only the author or an administrator can edit this note.");
        }
        note.put("text", text);
        note.put("modTime", System.currentTimeMillis());
        return new JSONObject().put("result", new JSONObject().put("message", "Note updated successfully")).put("notesStatus", "Note updated successfully");
    }

    private Object deleteNote(Request r) throws JSONException {
        JSONObject note = noteById(r.param(null, "noteID", "noteId"));
        if (note == null) {
            return MonitoringServer.error(4004, "No note found with the id " + r.param("", "noteID", "noteId"));
        }
        if (!mayChange(r, note)) {
            return MonitoringServer.error(4003, "Only the author or an administrator can delete this note.");
        }
        // Unlike alarms, notes are removed from the list outright.
        data.notes.remove(note);
        return new JSONObject().put("result", new JSONObject().put("message", "Note deleted successfully")).put("notesStatus", "Note deleted successfully");
    }

    // ---- ping / trace ----

    private Object pingOrTrace(Request r, boolean ping) throws JSONException {
        // The name is read from the first of these parameters that is present. One name gives a
        // single object or an error. Several names give an array in which an unknown host becomes
        // its text, so the other hosts are still answered.
        List<String> names = csv(r.param(null, "deviceName", "host", "deviceId", "alarmId"));
        if (names.isEmpty()) {
            return MonitoringServer.error(4007, "No device name given.");
        }
        if (names.size() == 1) {
            NetworkSim.Node node = network.resolve(names.get(0));
            if (node == null) {
                return MonitoringServer.error(4008, "Unknown host " + names.get(0));
            }
            if (ping) {
                return new JSONObject().put("PingResponse", new JSONObject().put("Details", network.pingText(node)));
            }
            JSONObject details = new JSONObject().put("Details", network.traceText(node));
            // The list screen reads the trace under PingResponse, the details screens under TraceResponse.
            return new JSONObject().put("TraceResponse", details).put("PingResponse", details);
        }
        JSONArray answers = new JSONArray();
        for (String name : names) {
            NetworkSim.Node node = network.resolve(name);
            String text = node == null ? "Unknown host " + name : ping ? network.pingText(node) : network.traceText(node);
            answers.put(new JSONObject().put("deviceName", name).put(ping ? "pingResponse" : "traceResponse", text));
        }
        return answers;
    }
}
