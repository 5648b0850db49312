/*
 * Lists the six chat record background choices, each with a numeric id, a title string, a value
 * for the full background, a thumbnail drawable and a type that says how that value is read. The
 * entries come as a light set and a dark set of default, texture and pure, and fromNumber turns an
 * id back into its entry.
 */
package com.renvitro.ime.chat.one

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.chat.R

/**
 * bkgRes is read through type: 0 for NONE, a drawable resource for IMAGE, and an ARGB color int
 * from Color.parseColor for COLOR.
 */
enum class ChatRecordBkg(
    val number: Int,
    @StringRes val titleRes: Int,
    val bkgRes: Int,
    @DrawableRes
    val bkgThumbRes: Int,
    val type: ChatRecordBkgType,
) {
    DEFAULT(0, R.string.messages_text_background_default,
        0,
        R.drawable.bkg_chat_record_thumb_default,
        ChatRecordBkgType.NONE,
    ),
    TEXTURE(1, R.string.messages_text_background_texture,
        R.drawable.bkg_chat_record_texture,
        R.drawable.bkg_chat_record_thumb_texture,
        ChatRecordBkgType.IMAGE,
    ),
    PURE(2, R.string.messages_text_background_pure, Color.parseColor("#C9E7FF"),
        R.drawable.bkg_chat_record_thumb_pure,
        ChatRecordBkgType.COLOR,),

    DEFAULT_DARK(3, R.string.messages_text_background_default,
        Color.parseColor("#121212"),
        R.drawable.bkg_chat_record_thumb_default_dark,
        ChatRecordBkgType.COLOR,),
    TEXTURE_DARK(4, R.string.messages_text_background_texture,
        R.drawable.bkg_chat_record_texture_dark,
        R.drawable.bkg_chat_record_thumb_texture_dark,
        ChatRecordBkgType.IMAGE,
    ),
    PURE_DARK(5, R.string.messages_text_background_pure, Color.parseColor("#465664"),
        R.drawable.bkg_chat_record_thumb_pure_dark,
        ChatRecordBkgType.COLOR),
    ;

    companion object {

        /**
         * Matches number against each entry's id; any value outside 0 to 5, such as 6 or -1,
         * throws IllegalStateException through error.
         */
        fun fromNumber(number: Int): ChatRecordBkg {
            return when (number) {
                DEFAULT.number -> DEFAULT
                PURE.number -> PURE
                TEXTURE.number -> TEXTURE
                DEFAULT_DARK.number -> DEFAULT_DARK
                TEXTURE_DARK.number -> TEXTURE_DARK
                PURE_DARK.number -> PURE_DARK
                else -> error("ChatRecordBkg invalid number $number")
            }
        }
    }
}
