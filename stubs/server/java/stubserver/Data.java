// Stand-in for the monitoring server, for runs and tests: the data file and the state kept in memory.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Everything the handlers compute from: the data file read from the class path, plus the state
 * one server instance changes (API keys, alarms, notes). Times in the file are relative
 * ("minutesAgo"); they are fixed to absolute times when the instance loads the file.
 */
final class Data {
    final JSONObject root;
    final JSONObject server;
    final long loadedAt = System.currentTimeMillis();
    final TimeZone timeZone;

    final List<JSONObject> users = new ArrayList<>();
    final List<JSONObject> devices = new ArrayList<>();
    final List<JSONObject> interfaces = new ArrayList<>();
    final List<JSONObject> hosts = new ArrayList<>();
    final List<JSONObject> apps = new ArrayList<>();
    final List<JSONObject> alarms = new ArrayList<>();
    final List<JSONObject> notes = new ArrayList<>();
    final List<JSONObject> dashboards = new ArrayList<>();

    /** API key to user name. */
    final Map<String, String> apiKeys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextNoteId = 1;

    private Data(JSONObject root) throws JSONException {
        this.root = root;
        this.server = root.getJSONObject("server");
        this.timeZone = TimeZone.getTimeZone(server.optString("timeZone", "UTC"));
        fill(users, root.optJSONArray("users"));
        fill(devices, root.optJSONArray("devices"));
        fill(interfaces, root.optJSONArray("interfaces"));
        fill(hosts, root.optJSONArray("hosts"));
        fill(apps, root.optJSONArray("apps"));
        fill(dashboards, root.optJSONArray("dashboards"));
        for (JSONObject alarm : list(root.optJSONArray("alarms"))) {
            JSONObject copy = new JSONObject(alarm.toString());
            copy.put("modTime", minutesAgo(alarm.optLong("minutesAgo")));
            JSONArray events = new JSONArray();
            for (JSONObject event : list(alarm.optJSONArray("events"))) {
                JSONObject e = new JSONObject(event.toString());
                e.put("time", minutesAgo(event.optLong("minutesAgo")));
                events.put(e);
            }
            copy.put("events", events);
            alarms.add(copy);
        }
        for (JSONObject note : list(root.optJSONArray("notes"))) {
            JSONObject copy = new JSONObject(note.toString());
            copy.put("noteID", String.valueOf(nextNoteId++));
            copy.put("modTime", minutesAgo(note.optLong("minutesAgo")));
            notes.add(copy);
        }
    }

    static Data load() throws IOException {
        try (InputStream in = MonitoringServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) {
                throw new IOException("stubserver/data.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new Data(new JSONObject(out.toString(StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("stubserver/data.json is not valid: " + e.getMessage(), e);
        }
    }

    private static void fill(List<JSONObject> into, JSONArray array) {
        into.addAll(list(array));
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    static List<String> strings(JSONArray array) {
        List<String> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        }
        return result;
    }

    long minutesAgo(long minutes) {
        return loadedAt - minutes * 60_000L;
    }

    // ---- users and keys ----

    JSONObject user(String name) {
        for (JSONObject user : users) {
            if (user.optString("userName").equals(name)) {
                return user;
            }
        }
        return null;
    }

    String newApiKey(String userName) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        apiKeys.put(key.toString(), userName);
        return key.toString();
    }

    int newNoteId() {
        return nextNoteId++;
    }

    // ---- lookups ----

    JSONObject device(String idOrNameOrIp) {
        if (idOrNameOrIp == null) {
            return null;
        }
        String key = idOrNameOrIp.trim();
        for (JSONObject device : devices) {
            if (device.optString("id").equals(key) || device.optString("name").equalsIgnoreCase(key)
                    || device.optString("ip").equals(key) || device.optString("dns").equalsIgnoreCase(key)) {
                return device;
            }
        }
        return null;
    }

    JSONObject iface(String id) {
        if (id == null) {
            return null;
        }
        for (JSONObject intf : interfaces) {
            if (intf.optString("id").equals(id)) {
                return intf;
            }
        }
        return null;
    }

    List<JSONObject> interfacesOf(String deviceId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject intf : interfaces) {
            if (intf.optString("deviceId").equals(deviceId)) {
                result.add(intf);
            }
        }
        return result;
    }

    JSONObject alarm(String idOrEntity) {
        for (JSONObject alarm : alarms) {
            if (alarm.optString("id").equals(idOrEntity) || alarm.optString("entity").equals(idOrEntity)) {
                return alarm;
            }
        }
        return null;
    }

    JSONObject group(String kind, String id) {
        for (JSONObject group : list(root.optJSONArray(kind))) {
            if (group.optString("id").equals(id) || group.optString("name").equalsIgnoreCase(id)) {
                return group;
            }
        }
        return null;
    }

    JSONObject wlc() {
        return root.optJSONObject("wlc") == null ? new JSONObject() : root.optJSONObject("wlc");
    }

    int activeAlarmCount(String deviceId, String interfaceId) {
        int count = 0;
        for (JSONObject alarm : alarms) {
            if (alarm.optInt("severity") == 5 || alarm.optBoolean("deleted")) {
                continue;
            }
            if (interfaceId != null ? interfaceId.equals(alarm.optString("interfaceId"))
                    : deviceId.equals(alarm.optString("deviceId"))) {
                count++;
            }
        }
        return count;
    }

    /** Worst active severity (1 critical .. 5 clear) of the alarms raised on the entity. */
    int worstSeverity(String deviceId, String interfaceId) {
        int worst = 5;
        for (JSONObject alarm : alarms) {
            boolean matches = interfaceId != null ? interfaceId.equals(alarm.optString("interfaceId"))
                    : deviceId.equals(alarm.optString("deviceId"));
            // Service Down (4) colours like Critical.
            int severity = alarm.optInt("severity") == 4 ? 1 : alarm.optInt("severity");
            if (matches && !alarm.optBoolean("deleted") && severity < worst) {
                worst = severity;
            }
        }
        return worst;
    }

    // ---- time frames ----

    /** A time window: start, step and number of samples. */
    static final class Window {
        final String name;
        final long start;
        final long step;
        final int points;

        Window(String name, long start, long step, int points) {
            this.name = name;
            this.start = start;
            this.step = step;
            this.points = points;
        }

        long end() {
            return start + step * points;
        }

        double seconds() {
            return (end() - start) / 1000.0;
        }
    }

    /**
     * Maps the time-frame names the app sends (inventory lists, legacy reports, widgets) to a
     * window that ends now. Samples sit on step boundaries, so two requests in the same step agree.
     */
    Window window(String timeFrame) {
        String tf = timeFrame == null ? "hourly" : timeFrame.trim();
        long now = System.currentTimeMillis();
        long minute = 60_000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        long step;
        int points;
        switch (tf.toLowerCase(Locale.ROOT)) {
            case "15minute": case "last_15_minutes": case "15min": step = minute; points = 15; break;
            case "30minute": case "last_30_minutes": case "30min": step = minute; points = 30; break;
            case "6hour": case "sixhours": case "last_6_hours": step = 10 * minute; points = 36; break;
            case "daily": case "last24hours": case "twfourhours": case "last_24_hours": step = 30 * minute; points = 48; break;
            case "today": {
                Calendar midnight = Calendar.getInstance(timeZone);
                midnight.setTimeInMillis(now);
                midnight.set(Calendar.HOUR_OF_DAY, 0);
                midnight.set(Calendar.MINUTE, 0);
                midnight.set(Calendar.SECOND, 0);
                midnight.set(Calendar.MILLISECOND, 0);
                step = 30 * minute;
                points = (int) Math.max(1, (now - midnight.getTimeInMillis()) / step);
                return new Window(tf, midnight.getTimeInMillis(), step, points);
            }
            case "yesterday": {
                Calendar midnight = Calendar.getInstance(timeZone);
                midnight.setTimeInMillis(now);
                midnight.set(Calendar.HOUR_OF_DAY, 0);
                midnight.set(Calendar.MINUTE, 0);
                midnight.set(Calendar.SECOND, 0);
                midnight.set(Calendar.MILLISECOND, 0);
                return new Window(tf, midnight.getTimeInMillis() - day, 30 * minute, 48);
            }
            case "weekly": case "last_7_days": case "lastweek": step = 4 * hour; points = 42; break;
            case "monthly": case "last_30_days": case "lastmonth": step = day; points = 30; break;
            case "quarterly": case "last_90_days": step = 3 * day; points = 30; break;
            default: step = 5 * minute; points = 12; tf = "hourly";
        }
        long end = now - now % step;
        return new Window(tf, end - step * points, step, points);
    }

    // ---- traffic model ----

    /**
     * Rate in bits per second of one interface direction at time t: the interface's average rate
     * from the data file shaped by a daily curve (phase per interface). A down interface carries
     * nothing.
     */
    double rate(JSONObject intf, boolean in, long t) {
        if (!"up".equalsIgnoreCase(intf.optString("status", "up"))) {
            return 0;
        }
        double base = intf.optDouble(in ? "inBps" : "outBps", 0);
        int ifIndex = intf.optInt("ifIndex", 1);
        double hourOfDay = ((t + timeZone.getOffset(t)) / 3_600_000.0) % 24.0;
        double phase = (ifIndex * 5 + (in ? 0 : 2)) % 24;
        double daily = 0.7 + 0.3 * Math.sin(2 * Math.PI * (hourOfDay - 8 + phase / 6.0) / 24.0);
        double ripple = 0.06 * Math.sin(t / 420_000.0 + ifIndex);
        return Math.max(0, base * (daily + ripple));
    }

    /** Average rate of an interface direction over the window. */
    double avgRate(JSONObject intf, boolean in, Window w) {
        double sum = 0;
        for (int i = 0; i < w.points; i++) {
            sum += rate(intf, in, w.start + w.step * i + w.step / 2);
        }
        return w.points == 0 ? 0 : sum / w.points;
    }

    double avgRate(List<JSONObject> intfs, boolean in, Window w) {
        double sum = 0;
        for (JSONObject intf : intfs) {
            sum += avgRate(intf, in, w);
        }
        return sum;
    }

    double peakRate(List<JSONObject> intfs, boolean in, Window w) {
        double peak = 0;
        for (int i = 0; i < w.points; i++) {
            double sum = 0;
            for (JSONObject intf : intfs) {
                sum += rate(intf, in, w.start + w.step * i + w.step / 2);
            }
            peak = Math.max(peak, sum);
        }
        return peak;
    }

    /** Bytes carried by the interfaces (both directions) over the window. */
    double volumeBytes(List<JSONObject> intfs, Window w) {
        return (avgRate(intfs, true, w) + avgRate(intfs, false, w)) * w.seconds() / 8.0;
    }

    static double utilization(double bps, double speed) {
        return speed <= 0 ? 0 : round2(bps * 100.0 / speed);
    }

    static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    static String formatBits(double bps) {
        String[] units = {"bps", "Kbps", "Mbps", "Gbps", "Tbps"};
        int unit = 0;
        double value = bps;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f %s", value, units[unit]);
    }

    static String formatBytes(double bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        double value = bytes;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f %s", value, units[unit]);
    }

    /** Divisor and label for a series whose largest value is max (bits per second). */
    static Object[] bitScale(double max) {
        if (max >= 1e9) return new Object[]{1e9, "Gbps"};
        if (max >= 1e6) return new Object[]{1e6, "Mbps"};
        if (max >= 1e3) return new Object[]{1e3, "Kbps"};
        return new Object[]{1.0, "bps"};
    }

    // ---- dates ----

    String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }

    String formatShortTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }

    static String prettyTime(long millis, long now) {
        long minutes = Math.max(0, (now - millis) / 60_000L);
        if (minutes < 1) return "Just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " min ago" : " mins ago");
        long hours = minutes / 60;
        if (hours < 24) return hours + (hours == 1 ? " hour ago" : " hours ago");
        long days = hours / 24;
        return days + (days == 1 ? " day ago" : " days ago");
    }

    static String uptime(long minutes) {
        long days = minutes / (24 * 60);
        long hours = (minutes / 60) % 24;
        long mins = minutes % 60;
        return days + " Days, " + hours + " Hours, " + mins + " Minutes";
    }

    /** A stable pseudo-random number in [0,1) for the given text. */
    static double spread(String text) {
        int h = text.hashCode();
        h ^= (h >>> 16);
        h *= 0x45d9f3b;
        h ^= (h >>> 16);
        return (h & 0x7fffffff) / (double) Integer.MAX_VALUE;
    }
}
