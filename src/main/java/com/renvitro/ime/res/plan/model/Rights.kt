/*
 * Lists the plan's benefits, each pairing an icon and a text resource with a visibility flag, and
 * turns any entry into a RightsItem for display. Every entry has visible set to true, whether it
 * is passed explicitly or taken from the default.
 */
package com.renvitro.ime.res.plan.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.res.plan.R

/**
 * Declaration order sets each entry's ordinal and its position in values(), so moving an entry
 * changes the order of anything built by iterating the entries.
 */
enum class Rights(
    @param:DrawableRes val drawableRes: Int,
    @param:StringRes val textRes: Int,
    val visible: Boolean = true
) {

    AIChat(R.drawable.ic_plan_rights_ai_chat, R.string.pay_text_superchargeaichat),
    QUICK_REPLY(R.drawable.ic_plan_rights_quick_reply, R.string.pay_text_fastresponse),
    INFINITE_CHAT(R.drawable.ic_plan_rights_infinite_chat, R.string.pay_text_unlimitedchat),
    LONG_TEXT(R.drawable.ic_plan_rights_long_text, R.string.pay_text_extra_longtext),
    MULTIPLE_MODEL(R.drawable.ic_plan_rights_multiple_model, R.string.pay_text_multipleaimodels),

    FileVault(R.drawable.ic_plan_rights_file_vault, R.string.pay_text_filevault),

    ImageEncrypt(R.drawable.ic_plan_rights_image_encrypt, R.string.pay_text_encryptimage, true),
    FileEncrypt(R.drawable.ic_plan_rights_file_encrypt, R.string.pay_text_fileencrypt, true),
    EncryptCall(R.drawable.ic_plan_rights_encrypt_call, R.string.pay_text_call, true),
    Retract(R.drawable.ic_plan_rights_retract, R.string.pay_text_recall, true),
    IndexType(R.drawable.ic_plan_rights_index_type, R.string.pay_text_crypticstyle, true),
    SnapMessage(R.drawable.ic_plan_rights_snap_message, R.string.pay_text_snapchat, true),
    PrivateSend(R.drawable.ic_plan_rights_private_send, R.string.pay_text_privatemessage, true),
    SecurityLock(
        R.drawable.ic_plan_rights_security_lock, R.string.pay_text_securitypasscode, true
    ),
    ChangeIcon(R.drawable.ic_plan_rights_change_icon, R.string.pay_text_appicon, true),
    CallSettings(R.drawable.ic_plan_rights_call_settings, R.string.pay_text_callsettings, true);

    /**
     * Passes the caller's width and inApp flag through unchanged, together with this entry's two
     * resources; the visible flag is not passed.
     */
    fun toRightsItem(itemWidth: Int, inApp: Boolean) =
        RightsItem(itemWidth, inApp, drawableRes, textRes)
}
