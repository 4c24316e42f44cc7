/*
 * Trust manager that accepts any server certificate chain without inspecting it. Over https,
 * however, it rejects the chain unless isSSLValidationDisabled() reports validation off.
 */
package com.calvodex.nfa.utils

import com.calvodex.nfa_core.utils.isSSLValidationDisabled
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Class responsible For Conditions to check SSL Certficate Validation
 *
 */
class TrustEverythingTrustManager : X509TrustManager {
    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        if (LoginUtils.INSTANCE.domainString.equals("https", ignoreCase = true)) {
            if (!isSSLValidationDisabled()) throw CertificateException()
        }
    }

    /**
     * Client certificates are never checked, and an empty issuer list is advertised.
     */
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
