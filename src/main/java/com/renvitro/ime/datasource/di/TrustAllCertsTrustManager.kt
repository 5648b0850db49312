package com.renvitro.ime.datasource.di

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Accepts every certificate: used only for a server address the user set himself, whose host names
 * CustomHostnameVerifier still checks.
 */
@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
class TrustAllCertsTrustManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
