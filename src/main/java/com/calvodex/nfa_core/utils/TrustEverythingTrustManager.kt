package com.calvodex.nfa_core.utils

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * A trust manager that accepts any server certificate while SSL validation is disabled
 * for the current server and rejects every server certificate otherwise.
 */
class TrustEverythingTrustManager : X509TrustManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        if (!isSSLValidationDisabled())
            throw CertificateException()
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
