/*
 * Builds a QR code bitmap for an invite link, with the app logo in its centre, through the
 * ZXing-based CodeUtils helper.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.getDp
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.king.zxing.util.CodeUtils

object QRCodeUtils {

    /**
     * This is computed once, when the object is first used, as 100 dp in pixels.
     */
    private val logoSize: Int = getDp(100)

    fun generateInviteQrCode(
        context: Context,
        link: String,
        size: Int
    ): Bitmap {
        var logo =
            AppCompatResources.getDrawable(context, R.drawable.ic_logo)?.toBitmap(
                logoSize,
                logoSize,
                Bitmap.Config.ARGB_8888
            )
        // Error correction level Q lets about a quarter of the code be damaged and still decode,
        // which leaves room for the logo passed with ratio 0.26f. A missing drawable passes a null
        // logo, and MARGIN 1 keeps a one-module quiet zone.
        return CodeUtils.createQRCode(
            link, size, logo, 0.26f,
            mapOf<EncodeHintType, Any>(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.Q,
                EncodeHintType.MARGIN to 1,
            ),
            Color.BLACK
        )
    }

}
