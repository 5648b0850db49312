/*
 * Builds the addresses of the app's H5 web pages from the stored server address, falling back to a
 * fixed address when that setting is blank. Each property is a getter, so every read fetches the
 * preferences again and rebuilds the URL. Each append helper parses the string with Uri, adds one
 * query parameter through buildUpon and returns the result as a string. The helpers can therefore
 * be chained, and the parameters appear in the order they are called. A query already in the path,
 * such as type=team, is kept, and the new parameters follow it.
 */
package com.renvitro.ime.datasource

import android.net.Uri
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.extensions.currentLocale
import com.renvitro.ime.datasource.extensions.toUnixString
import java.net.URLEncoder

object H5Url {
    /**
     * The component is looked up on every access instead of being cached in this object.
     */
    private val commonPreference
        get() = DataSourceManager.dataSourceComponent.commonPreference

    val APP_DOWNLOAD
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/download")
            .appendLocale()
            .appendTheme()
            .appendChannel()

    /**
     * When the user is not logged in, this is the same as APP_DOWNLOAD. When logged in, uid is
     * added last.
     */
    val APP_DOWNLOAD_USER
        get() = APP_DOWNLOAD.appendUserId()

    val APP_PRIVACY_POLICY
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/privacy-policy")
            .appendLocale()
            .appendTheme()

    val APP_REGISTER_POLICY
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/register-policy")
            .appendLocale()
            .appendTheme()

    val APP_MEMBER_SERVICE
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/member-service")
            .appendLocale()
            .appendTheme()

    val APP_PERSONAL_INFO
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/personal-info")
            .appendLocale()
            .appendTheme()

    val APP_SDK_INFO
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/sdk-info")
            .appendLocale()
            .appendTheme()

    val USAGE_GUIDE
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/usage-guide")
            .appendLocale()
            .appendTheme()

    /**
     * The result is "<server>/shannon/app/vip-right?type=team&lang=...&theme=light&market=...",
     * because appendQueryParameter adds to the existing query instead of replacing it.
     */
    val VIP_RIGHT_TEAM
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/vip-right?type=team")
            .appendLocale()
            .appendTheme()
            .appendMarket()

    val VIP_RIGHT_PERSONAL
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/vip-right?type=personal")
            .appendLocale()
            .appendTheme()
            .appendMarket()

    val VOIP_KEEP_ALIVE
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/extra-settings")
            .appendLocale()
            .appendTheme()

    val ON_BOARDING
        get() = (commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it } + "/shannon/app/start-guide")
            .appendLocale()
            .appendTheme()

    /**
     * The locale is read on each call, so a locale change shows up the next time a property is
     * read. The tag is URL-encoded as UTF-8 before Uri adds it.
     */
    private fun String.appendLocale(): String =
        Uri.parse(this)
            .buildUpon()
            .appendQueryParameter(
                "lang", URLEncoder.encode(currentLocale.toUnixString(), Charsets.UTF_8.toString())
            )
            .build()
            .toString()

    /**
     * The theme parameter is always the same fixed value, whatever the device setting.
     */
    private fun String.appendTheme(): String =
        Uri.parse(this)
            .buildUpon()
            .appendQueryParameter("theme", "light")
            .build()
            .toString()

    /**
     * The channel code comes from preferences at the moment of the call.
     */
    private fun String.appendChannel(): String =
        Uri.parse(this)
            .buildUpon()
            .appendQueryParameter("channel", commonPreference.channelCode)
            .build()
            .toString()

    /**
     * The string is returned unchanged for logged-out users, so no empty uid parameter is ever
     * added.
     */
    private fun String.appendUserId(): String =
        if (commonPreference.isLogin)
            Uri.parse(this)
                .buildUpon()
                .appendQueryParameter("uid", commonPreference.userId)
                .build()
                .toString()
        else this

    /**
     * This is public, unlike the other helpers. It adds the current user's id under invitorId, and
     * only while the user is logged in.
     */
    fun String.appendInviterId(): String =
        if (commonPreference.isLogin)
            Uri.parse(this)
                .buildUpon()
                .appendQueryParameter("invitorId", commonPreference.userId)
                .build()
                .toString()
        else this

    /**
     * The market value is a constant, added only to the two VIP pages.
     */
    private fun String.appendMarket(): String =
        Uri.parse(this)
            .buildUpon()
            .appendQueryParameter("market", "boya")
            .build()
            .toString()

    /**
     * This is a fixed external address with no server prefix and no added parameters.
     */
    val FILING_WEB
        get() = "https://beian.miit.gov.cn/#/home"

}
