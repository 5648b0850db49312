/*
 * Bundles the sizes, drawables and Int values for styling a tools view into one immutable value;
 * as a data class it gets equals, hashCode and copy, so a variant can be built by copy naming only
 * the changed fields.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

/**
 * Only settingOpenIndicator and candidatesBtnBkg may be null; no field has a default, so every
 * value must be passed at construction.
 */
data class ToolsViewTemplate(
    val height: Int,
    val tipsAreaHeight: Int,
    val background: Drawable,

    val settingOpenIndicator: Drawable?,

    val logoHighlight: Drawable,
    val logo: Drawable,

    val encryptPhoneCall: Drawable,
    val encryptPhoneCallHighlight: Drawable,

    val encryptAudio: Drawable,
    val encryptAudioHighlight: Drawable,

    val fileEntry: Drawable,
    val fileEntryHighlight: Drawable,

    val noContactBkg: Int,
    val noContactTextColor: Int,
    val noContactHighlightBkg: Int,
    val noContactTextHighlightColor: Int,
    val contactHighlightBkg: Int,
    val contactTextHighlightColor: Int,

    val contactBkg: Int,
    val contactTextColor: Int,
    val contactTextColor2: Int,

    val btnHighlightBkg: Int,
    val btnHighlightColor: Int,
    val btnColor: Int,

    val candidatesBtnBkg: Drawable?,
    val candidatesBtnColor: Int
)
