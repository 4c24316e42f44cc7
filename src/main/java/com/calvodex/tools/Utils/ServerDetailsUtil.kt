package com.calvodex.tools.Utils

/** The server the tools ask, and how. */
object ServerDetailsUtil {

    var apiKey = ""
        private set
    var domainString = ""
        private set
    var serverName = ""
        private set
    var port = 0
        private set
    var productType = ""
        private set
    /** Seconds. */
    var timeout = 60
        private set
    /** Accept any certificate (the user allowed a self-signed or expired one at login). */
    var sslTrustOverride = false
        private set
    var buildNumber = 0
    var userAgent = ""

    fun setApikey(apiKey: String) { this.apiKey = apiKey }
    fun setDomainString(domainString: String) { this.domainString = domainString }
    fun setServerName(serverName: String) { this.serverName = serverName }
    fun setPortNo(port: Int) { this.port = port }
    fun setProductType(productType: String) { this.productType = productType }
    fun setTimeout(timeout: Int) { this.timeout = timeout }
    fun setSSLTrustOverrideEnabled(enabled: Boolean) { sslTrustOverride = enabled }
}
