package com.calvodex.itom_common.utils.common

/** The server's product, by the productType it reports. */
enum class ItomProductType(val code: String) {
    NETFLOW_ANALYZER("NFA"),
    OPMANAGER("OPM"),
    NETWORK_CONFIGURATION_MANAGER("NCM"),
    FIREWALL_ANALYZER("FWA")
}
