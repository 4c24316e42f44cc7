// Stand-in for the monitoring server, for runs and tests: the network tools, answered from the
// data file (nothing is sent onto the network).
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * Answers are {"result":[..rows..]} or {"error":{"code":..,"message":..}}. GET or POST.
 * <pre>
 * /api/json/tools/ping                host | deviceName [, count (1-10, default 4)]
 *      rows {seq, ip, status ("Reply" | "Request timed out"), bytes, time ("3 ms" | "-"), ttl}
 * /api/json/tools/snmpPing            host | deviceName [, credential (credential name; default: the device's)]
 *      rows {host, ip, sysName, sysDescr, sysLocation, sysContact, sysUpTime, snmpVersion, credential, responseTime}
 * /api/json/tools/traceRoute          host | deviceName
 *      rows {hop, ip, host, time, status}   ("*" for hops past an unreachable one)
 * /api/json/tools/dnsResolver         host (name -> addresses) | ip (address -> name)
 *      rows {hostName, ipAddress, recordType ("A" | "PTR")}
 * /api/json/tools/macAddressResolver  macAddress (MAC -> IP) | ip (IP -> MAC)
 *      rows {macAddress, ipAddress, hostName, vendor}
 * /api/json/tools/macIpList           deviceID | deviceName | host (a router: its ARP entries; a switch: MACs on its ports)
 *      rows {ipAddress, macAddress, hostName, interface, vlan}
 * /api/json/tools/macAddressDetails   macAddress | ip [, deviceID (limit to one switch)]
 *      rows {macAddress, ipAddress, hostName, vendor, switchName, switchIP, port, portDescription, ifIndex, vlan, portStatus}
 * /api/json/tools/credentialList      rows {name, version, port}
 * /api/json/tools/deviceList          rows {deviceID, deviceName, ipAddress, dnsName, type, credential}
 * </pre>
 * Error codes: 4101 missing parameter, 4102 unknown host/device/MAC, 4103 timed out, 4104 SNMP failure.
 */
final class ToolsHandlers {
    private final Data data;
    private final NetworkSim network;

    ToolsHandlers(Data data) {
        this.data = data;
        this.network = new NetworkSim(data);
    }

    void register(MonitoringServer server) {
        server.route("/api/json/tools/ping", this::ping);
        server.route("/api/json/tools/snmpPing", this::snmpPing);
        server.route("/api/json/tools/traceRoute", this::traceRoute);
        server.route("/api/json/tools/dnsResolver", this::dnsResolver);
        server.route("/api/json/tools/macAddressResolver", this::macResolver);
        server.route("/api/json/tools/macIpList", this::macIpList);
        server.route("/api/json/tools/macAddressDetails", this::macDetails);
        server.route("/api/json/tools/credentialList", this::credentials);
        server.route("/api/json/tools/deviceList", this::deviceList);
    }

    private static JSONObject result(List<JSONObject> rows) throws JSONException {
        return new JSONObject().put("result", new JSONArray(rows));
    }

    private static JSONObject result(JSONArray rows) throws JSONException {
        return new JSONObject().put("result", rows);
    }

    private static JSONObject missing(String what) {
        return MonitoringServer.error(4101, "Enter " + what + ".");
    }

    private static JSONObject unknown(String what, String value) {
        return MonitoringServer.error(4102, "Unable to resolve " + what + " " + value);
    }

    private Object ping(Request r) throws JSONException {
        String host = r.param(null, "host", "deviceName", "ip");
        if (host == null) {
            return missing("a host name or IP address");
        }
        NetworkSim.Node node = network.resolve(host);
        if (node == null) {
            return unknown("host", host);
        }
        int count = Math.max(1, Math.min(10, r.intParam(4, "count")));
        return result(network.pingRows(node, count));
    }

    private JSONObject credential(String name) {
        for (JSONObject credential : Data.list(data.root.optJSONArray("snmpCredentials"))) {
            if (credential.optString("name").equals(name)) {
                return credential;
            }
        }
        return null;
    }

    private Object snmpPing(Request r) throws JSONException {
        String host = r.param(null, "host", "deviceName", "ip");
        if (host == null) {
            return missing("a host name or IP address");
        }
        NetworkSim.Node node = network.resolve(host);
        if (node == null) {
            return unknown("host", host);
        }
        String wanted = r.param(null, "credential", "credentialName");
        if (wanted != null && credential(wanted) == null) {
            return MonitoringServer.error(4102, "No SNMP credential named " + wanted);
        }
        if (!node.up) {
            return MonitoringServer.error(4103, "SNMP request to " + node.ip + " timed out.");
        }
        if (node.device == null) {
            return MonitoringServer.error(4104, "No SNMP agent responded at " + node.ip + ".");
        }
        String own = node.device.optString("credential");
        if (wanted != null && !wanted.equals(own)) {
            return MonitoringServer.error(4104, "SNMP request to " + node.ip + " failed: the credential " + wanted + " was not accepted.");
        }
        JSONObject credential = credential(own);
        JSONObject row = new JSONObject();
        row.put("host", node.device.optString("name"));
        row.put("ip", node.ip);
        row.put("sysName", node.device.optString("name"));
        row.put("sysDescr", node.device.optString("sysDescr"));
        row.put("sysLocation", node.device.optString("location"));
        row.put("sysContact", node.device.optString("contact"));
        row.put("sysUpTime", Data.uptime(node.device.optLong("uptimeMinutes") + (System.currentTimeMillis() - data.loadedAt) / 60_000L));
        row.put("snmpVersion", credential == null ? "" : credential.optString("version"));
        row.put("credential", own);
        row.put("responseTime", network.replyTime(node, 1) + " ms");
        return result(List.of(row));
    }

    private Object traceRoute(Request r) throws JSONException {
        String host = r.param(null, "host", "deviceName", "ip");
        if (host == null) {
            return missing("a host name or IP address");
        }
        NetworkSim.Node node = network.resolve(host);
        if (node == null) {
            return unknown("host", host);
        }
        return result(network.traceRows(node));
    }

    private Object dnsResolver(Request r) throws JSONException {
        String host = r.param(null, "host", "hostName", "deviceName");
        String ip = r.param(null, "ip", "ipAddress");
        if (host == null && ip == null) {
            return missing("a host name or IP address");
        }
        boolean reverse = host == null || host.matches("[0-9.]+");
        String query = host == null ? ip : host;
        NetworkSim.Node node = network.resolve(query);
        if (node == null || (reverse && !node.ip.equals(query))) {
            return unknown(reverse ? "address" : "host", query);
        }
        String name = node.dns.isEmpty() ? node.name : node.dns;
        JSONObject row = new JSONObject().put("hostName", name).put("ipAddress", node.ip).put("recordType", reverse ? "PTR" : "A");
        return result(List.of(row));
    }

    private static String normalizeMac(String mac) {
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "").toLowerCase(Locale.ROOT);
        if (hex.length() != 12) {
            return mac.toLowerCase(Locale.ROOT);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            out.append(i == 0 ? "" : ":").append(hex, i, i + 2);
        }
        return out.toString();
    }

    /** Hosts and devices with the given MAC (normalized) or IP. */
    private JSONObject findByMacOrIp(String mac, String ip) throws JSONException {
        for (JSONObject host : data.hosts) {
            if (host.has("mac") && ((mac != null && normalizeMac(host.optString("mac")).equals(mac)) || host.optString("ip").equals(ip))) {
                return host;
            }
        }
        for (JSONObject device : data.devices) {
            if ((mac != null && normalizeMac(device.optString("mac")).equals(mac)) || device.optString("ip").equals(ip)) {
                return new JSONObject().put("ip", device.optString("ip")).put("mac", device.optString("mac"))
                        .put("name", device.optString("dns")).put("vendor", device.optString("vendor"));
            }
        }
        for (JSONObject client : Data.list(data.wlc().optJSONArray("clients"))) {
            if ((mac != null && normalizeMac(client.optString("mac")).equals(mac)) || client.optString("ip").equals(ip)) {
                return new JSONObject().put("ip", client.optString("ip")).put("mac", client.optString("mac")).put("name", "").put("vendor", "");
            }
        }
        return null;
    }

    private Object macResolver(Request r) throws JSONException {
        String mac = r.param(null, "macAddress", "mac");
        String ip = r.param(null, "ip", "ipAddress", "host");
        if (mac == null && ip == null) {
            return missing("a MAC address or IP address");
        }
        JSONObject found = findByMacOrIp(mac == null ? null : normalizeMac(mac), mac == null ? ip : null);
        if (found == null) {
            return unknown(mac != null ? "MAC address" : "IP address", mac != null ? mac : ip);
        }
        JSONObject row = new JSONObject().put("macAddress", found.optString("mac")).put("ipAddress", found.optString("ip"))
                .put("hostName", found.optString("name")).put("vendor", found.optString("vendor"));
        return result(List.of(row));
    }

    private Object macIpList(Request r) throws JSONException {
        String id = r.param(null, "deviceID", "deviceId", "DeviceID", "deviceName", "host");
        if (id == null) {
            return missing("a device");
        }
        JSONObject device = data.device(id);
        if (device == null) {
            return unknown("device", id);
        }
        if (!"up".equalsIgnoreCase(device.optString("status"))) {
            return MonitoringServer.error(4103, "SNMP request to " + device.optString("ip") + " timed out.");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject host : data.hosts) {
            if (!host.has("mac")) {
                continue;
            }
            boolean arp = device.optString("id").equals(host.optString("gatewayDeviceId"));
            boolean port = device.optString("id").equals(host.optString("switchDeviceId"));
            if (arp || port) {
                JSONObject intf = data.iface(host.optString("interfaceId"));
                rows.put(new JSONObject().put("ipAddress", host.optString("ip")).put("macAddress", host.optString("mac"))
                        .put("hostName", host.optString("name"))
                        .put("interface", port && intf != null ? intf.optString("name") : "Vlan" + host.optInt("vlan"))
                        .put("vlan", host.optInt("vlan")));
            }
        }
        return result(rows);
    }

    private Object macDetails(Request r) throws JSONException {
        String mac = r.param(null, "macAddress", "mac");
        String ip = r.param(null, "ip", "ipAddress", "host");
        if (mac == null && ip == null) {
            return missing("a MAC address or IP address");
        }
        String onlyDevice = r.param(null, "deviceID", "deviceId", "DeviceID");
        JSONArray rows = new JSONArray();
        for (JSONObject host : data.hosts) {
            if (!host.has("switchDeviceId")) {
                continue;
            }
            boolean match = mac != null ? normalizeMac(host.optString("mac")).equals(normalizeMac(mac)) : host.optString("ip").equals(ip);
            JSONObject sw = data.device(host.optString("switchDeviceId"));
            if (!match || sw == null || (onlyDevice != null && data.device(onlyDevice) != sw)) {
                continue;
            }
            JSONObject intf = data.iface(host.optString("interfaceId"));
            rows.put(new JSONObject().put("macAddress", host.optString("mac")).put("ipAddress", host.optString("ip"))
                    .put("hostName", host.optString("name")).put("vendor", host.optString("vendor"))
                    .put("switchName", sw.optString("name")).put("switchIP", sw.optString("ip"))
                    .put("port", intf == null ? "" : intf.optString("name")).put("portDescription", intf == null ? "" : intf.optString("desc"))
                    .put("ifIndex", intf == null ? 0 : intf.optInt("ifIndex")).put("vlan", host.optInt("vlan"))
                    .put("portStatus", intf == null ? "" : intf.optString("status")));
        }
        if (rows.length() == 0) {
            return unknown(mac != null ? "MAC address" : "IP address", mac != null ? mac : ip);
        }
        return result(rows);
    }

    private Object credentials(Request r) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject credential : Data.list(data.root.optJSONArray("snmpCredentials"))) {
            rows.put(new JSONObject().put("name", credential.optString("name")).put("version", credential.optString("version"))
                    .put("port", credential.optInt("port", 161)));
        }
        return result(rows);
    }

    private Object deviceList(Request r) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject device : data.devices) {
            rows.put(new JSONObject().put("deviceID", device.optString("id")).put("deviceName", device.optString("name"))
                    .put("ipAddress", device.optString("ip")).put("dnsName", device.optString("dns")).put("type", device.optString("type"))
                    .put("credential", device.optString("credential")));
        }
        return result(rows);
    }
}
