/*
 * Turns a throwable into a user-facing message and can show it as a toast. getMsg logs the error,
 * then checks types in order: illegal-state and illegal-argument exceptions keep their own
 * message, and socket failures map to string resources. API errors and GuardianException may yield
 * null, so no text is chosen. handle passes getMsg's result to toast, and isNetWorkException tests
 * the same three socket exception types that getMsg handles.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import android.system.ErrnoException
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.R
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

object ExceptionHandler {

    fun getMsg(context: Context, t: Throwable): String? {
        Timber.e(t)

        return when {
            (t is IllegalStateException || t is IllegalArgumentException) -> t.message

            (t is UnknownHostException) -> context.getString(R.string.messages_toast_networkerror)

            (t is SocketTimeoutException) -> context.getString(R.string.messages_toast_networkerror)

            (t is ConnectException) -> {
                val errNo = t.findErrorNo()
                Timber.d("errNo = $errNo")
                when (errNo) {
                    // Error number 113 from the cause chain maps to server_error; 101, the -1
                    // returned when nothing is found, and any other value all fall back to the
                    // network error text.
                    113 -> context.getString(R.string.server_error)

                    101 -> context.getString(R.string.messages_toast_networkerror)

                    else -> context.getString(R.string.messages_toast_networkerror)
                }
            }

            (t is NetworkApiException) -> {
                // Null when BaseCode.filterTipMsg accepts the code; otherwise the server message,
                // or an empty string when that message is null or empty.
                if (BaseCode.filterTipMsg(t.code)) null
                else t.message.takeIf { !it.isNullOrEmpty() } ?: ""
            }

            t is GuardianException -> null

            else -> context.getString(R.string.messages_toast_networkerror)
        }
    }

    fun handle(context: Context, t: Throwable) {
        val msg = getMsg(context, t)
        context.toast(msg)
    }

    /**
     * 沿 cause 链查找 [ErrnoException] 的错误码，最多查找 [maxDeepLength] 层，找不到返回 -1
     */
    private fun Exception.findErrorNo(maxDeepLength: Int = 5): Int {
        // Counts each link that is not an ErrnoException. A ConnectException whose direct cause is
        // an ErrnoException returns that errno, while a sixth such link or a missing cause gives
        // -1.
        var deepLength = 0

        fun searchError(e: Throwable): Int {
            return when (e) {
                is ErrnoException -> e.errno
                else -> {
                    deepLength++
                    if (deepLength > maxDeepLength) -1
                    else e.cause?.let { searchError(it) } ?: -1
                }
            }
        }

        return searchError(this)
    }

    /**
     * Matches the same three exception types that getMsg maps to network messages.
     */
    fun isNetWorkException(t: Throwable): Boolean {
        return (t is UnknownHostException) || (t is SocketTimeoutException) || (t is ConnectException)
    }
}
