/*
 * Checks an HTTPS hostname in two stages: the platform's default verifier must accept it first,
 * and then it must match the host of one allowed entry, ignoring case. An empty allow list skips
 * the second stage.
 */
package com.renvitro.ime.datasource.di

import android.net.Uri
import android.util.Log

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * 描述：https 主机名自定义验证，先经系统默认校验，允许列表为空时不再额外限制主机
 */
class CustomHostnameVerifier constructor(private val allowedHost: Array<String>): HostnameVerifier {
    private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    override fun verify(hostname: String, session: SSLSession): Boolean {
        if (!defaultVerifier.verify(hostname, session)) {
            return false
        }
        if(allowedHost.isEmpty()){
            return true
        }
        allowedHost.forEach {
           Log.d("TAG", " https verify:${it} " + "   $hostname" +" ")
           if(hostOf(it).equals(hostname, ignoreCase = true)){
               return true
           }
        }
        return false
    }

    private fun hostOf(entry: String): String {
        val trimmed = entry.trim()
        return Uri.parse(trimmed).host ?: trimmed
    }
}
