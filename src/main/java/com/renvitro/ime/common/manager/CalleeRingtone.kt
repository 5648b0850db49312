/*
 * Lists the selectable callee ringtones and turns a choice into a playable Uri. Each entry carries
 * a serverId string, a title string resource and a second string resource. getFileUri gives SYSTEM
 * the device's default ringtone Uri, and each other entry an android.resource Uri that points at a
 * raw sound in this app's package. isCheck is a mutable property on enum singletons, so setting it
 * on one entry is visible everywhere that entry is used.
 */
package com.renvitro.ime.common.manager

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

import androidx.annotation.StringRes

import com.renvitro.ime.common.R

enum class CalleeRingtone(
    val serverId: String,
    @StringRes val titleRes: Int,
    @StringRes val resId: Int,
    var isCheck: Boolean = false
) {
    DEFAULT(
        serverId = "default",
        titleRes = R.string.settings_button_ringtone_default,
        resId = R.string.ring_callee
    ),
    /**
     * SYSTEM shares DEFAULT's resId, so resId alone cannot tell the two apart; getFileUri does.
     */
    SYSTEM(
        serverId = "system",
        titleRes = R.string.settings_button_ringtone_system,
        resId = R.string.ring_callee
    ),
    BRISK(
        serverId = "brisk",
        titleRes = R.string.settings_button_ringtone_light,
        resId = R.string.ring_callee_brisk
    ),
    GENTLE(
        serverId = "gentle",
        titleRes = R.string.settings_button_ringtone_soft,
        resId = R.string.ring_callee_gentle
    ),
    BRIGHT(
        serverId = "bright",
        titleRes = R.string.settings_button_ringtone_bright,
        resId = R.string.ring_callee_bright
    ),
    STEADY(
        serverId = "steady",
        titleRes = R.string.settings_button_ringtone_steady,
        resId = R.string.ring_callee_steady
    ),
    ;

    fun getFileUri(context: Context): Uri {
        // The when covers every entry with no else branch, so a new entry must get its own branch
        // or this will not compile.
        return when (this) {
            SYSTEM -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            DEFAULT -> Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee}")
            BRIGHT -> Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_bright}")
            BRISK -> Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_brisk}")
            GENTLE -> Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_gentle}")
            STEADY -> Uri.parse("android.resource://${context.packageName}/${R.raw.ring_callee_steady}")
        }
    }
}
