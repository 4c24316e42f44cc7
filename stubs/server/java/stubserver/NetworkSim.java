// Stand-in for the monitoring server, for runs and tests: ping, traceroute and name resolution
// worked out from the data file. Nothing is sent onto the network.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Resolves a host name, DNS name or IP against the devices, hosts and ISP gateway of the data
 * file, and derives ping replies and traceroute hops from their latencies and the "upstream" /
 * "via" links between them.
 */
final class NetworkSim {
    /** A resolvable node. */
    static final class Node {
        final String name;
        final String dns;
        final String ip;
        final String mac;
        final int latencyMs;
        final boolean up;
        final JSONObject device;
        final JSONObject host;
        final String upstream;

        Node(String name, String dns, String ip, String mac, int latencyMs, boolean up, JSONObject device, JSONObject host, String upstream) {
            this.name = name;
            this.dns = dns;
            this.ip = ip;
            this.mac = mac;
            this.latencyMs = latencyMs;
            this.up = up;
            this.device = device;
            this.host = host;
            this.upstream = upstream;
        }
    }

    private final Data data;

    NetworkSim(Data data) {
        this.data = data;
    }

    Node resolve(String target) {
        if (target == null || target.trim().isEmpty()) {
            return null;
        }
        String key = target.trim();
        JSONObject device = data.device(key);
        if (device != null) {
            return fromDevice(device);
        }
        for (JSONObject host : data.hosts) {
            if (host.optString("ip").equals(key) || host.optString("name").equalsIgnoreCase(key)
                    || host.optString("name").toLowerCase(Locale.ROOT).startsWith(key.toLowerCase(Locale.ROOT) + ".")
                    || host.optString("mac").equalsIgnoreCase(key)) {
                return fromHost(host);
            }
        }
        JSONObject gateway = data.server.optJSONObject("ispGateway");
        if (gateway != null && (gateway.optString("ip").equals(key) || gateway.optString("name").equalsIgnoreCase(key))) {
            return new Node(gateway.optString("name"), gateway.optString("name"), gateway.optString("ip"), "",
                    gateway.optInt("latencyMs", 5), true, null, null, "102");
        }
        return null;
    }

    Node fromDevice(JSONObject device) {
        String upstream = device.isNull("upstream") ? null : device.optString("upstream", null);
        return new Node(device.optString("name"), device.optString("dns"), device.optString("ip"), device.optString("mac"),
                device.optInt("latencyMs", 1), "up".equalsIgnoreCase(device.optString("status")), device, null, upstream);
    }

    private Node fromHost(JSONObject host) {
        String upstream = host.optBoolean("external") ? host.optString("via", null) : host.optString("gatewayDeviceId", null);
        int latency = host.optInt("latencyMs", -1);
        if (latency < 0) {
            JSONObject gateway = data.device(upstream);
            latency = (gateway == null ? 1 : gateway.optInt("latencyMs", 1)) + 1;
        }
        return new Node(host.optString("name"), host.optString("name"), host.optString("ip"), host.optString("mac"),
                latency, true, null, host, upstream);
    }

    /** Round-trip time of echo request seq (1-based), or -1 when it goes unanswered. */
    int replyTime(Node node, int seq) {
        if (!node.up) {
            return -1;
        }
        double jitter = Data.spread(node.ip + "#" + seq + "#" + (System.currentTimeMillis() / 60_000L));
        return node.latencyMs + (int) Math.round(jitter * Math.max(1, node.latencyMs * 0.3));
    }

    List<JSONObject> pingRows(Node node, int count) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (int seq = 1; seq <= count; seq++) {
            int time = replyTime(node, seq);
            JSONObject row = new JSONObject();
            row.put("seq", seq);
            row.put("ip", node.ip);
            row.put("status", time < 0 ? "Request timed out" : "Reply");
            row.put("bytes", 32);
            row.put("time", time < 0 ? "-" : time + " ms");
            row.put("ttl", time < 0 ? "-" : String.valueOf(node.device != null ? 255 : 64));
            rows.add(row);
        }
        return rows;
    }

    String pingText(Node node) {
        StringBuilder text = new StringBuilder();
        text.append("Pinging ").append(node.name).append(" [").append(node.ip).append("] with 32 bytes of data:\n");
        int received = 0;
        int min = Integer.MAX_VALUE;
        int max = 0;
        int sum = 0;
        for (int seq = 1; seq <= 4; seq++) {
            int time = replyTime(node, seq);
            if (time < 0) {
                text.append("Request timed out.\n");
            } else {
                received++;
                min = Math.min(min, time);
                max = Math.max(max, time);
                sum += time;
                // The TTL shown is fixed at 255 for devices and 64 for hosts, whatever the path,
                // while in a real echo reply the TTL drops by one at each router the reply
                // crosses.
                text.append("Reply from ").append(node.ip).append(": bytes=32 time=").append(time).append("ms TTL=")
                        .append(node.device != null ? 255 : 64).append('\n');
            }
        }
        text.append("\nPing statistics for ").append(node.ip).append(":\n");
        text.append("    Packets: Sent = 4, Received = ").append(received).append(", Lost = ").append(4 - received)
                .append(" (").append((4 - received) * 25).append("% loss)");
        if (received > 0) {
            text.append("\nApproximate round trip times in milli-seconds:\n    Minimum = ").append(min).append("ms, Maximum = ")
                    .append(max).append("ms, Average = ").append(sum / received).append("ms");
        }
        return text.toString();
    }

    /** The path from the monitoring server to the node: each upstream device, then the node. */
    List<Node> path(Node node) {
        List<Node> hops = new ArrayList<>();
        hops.add(node);
        String upstream = node.upstream;
        int guard = 0;
        while (upstream != null && guard++ < 10) {
            JSONObject device = data.device(upstream);
            if (device == null) {
                break;
            }
            Node hop = fromDevice(device);
            hops.add(hop);
            upstream = hop.upstream;
        }
        if (node.host != null && node.host.optBoolean("external")) {
            JSONObject gateway = data.server.optJSONObject("ispGateway");
            if (gateway != null) {
                // Right after the node, so the gateway is the last hop before it once reversed.
                hops.add(1, new Node(gateway.optString("name"), gateway.optString("name"),
                        gateway.optString("ip"), "", gateway.optInt("latencyMs", 5), true, null, null, null));
            }
        }
        Collections.reverse(hops);
        return hops;
    }

    List<JSONObject> traceRows(Node node) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        int hopNumber = 1;
        boolean reachable = true;
        for (Node hop : path(node)) {
            JSONObject row = new JSONObject();
            row.put("hop", hopNumber++);
            if (reachable && hop.up) {
                row.put("ip", hop.ip);
                row.put("host", hop.dns.isEmpty() ? hop.name : hop.dns);
                int time = replyTime(hop, hopNumber);
                row.put("time", time + " ms");
                row.put("status", "Reply");
            } else {
                reachable = false;
                row.put("ip", "*");
                row.put("host", "*");
                row.put("time", "*");
                row.put("status", "Request timed out");
            }
            rows.add(row);
        }
        return rows;
    }

    String traceText(Node node) throws JSONException {
        StringBuilder text = new StringBuilder();
        text.append("Tracing route to ").append(node.dns.isEmpty() ? node.name : node.dns).append(" [").append(node.ip)
                .append("]\nover a maximum of 30 hops:\n\n");
        for (JSONObject row : traceRows(node)) {
            if ("*".equals(row.optString("ip"))) {
                text.append(String.format(Locale.ROOT, "%3d     *        *        *     Request timed out.%n", row.optInt("hop")));
            } else {
                // Each hop line shows a single time, where Windows tracert prints three probe
                // times per hop. The listing also ends at the last hop of the path, even after
                // timeouts, where tracert keeps probing up to the 30-hop maximum that the header
                // announces.
                text.append(String.format(Locale.ROOT, "%3d  %6s  %s [%s]%n", row.optInt("hop"), row.optString("time"),
                        row.optString("host"), row.optString("ip")));
            }
        }
        text.append("\nTrace complete.");
        return text.toString();
    }
}
