/*
 * Gives each file category a stable integer code from 0 to 10; fromNumber reverses the mapping,
 * and any code outside the list, such as 11 or -1, falls back to OTHER.
 */
package com.renvitro.ime.common.utils

enum class InnerFileType(val number: Int) {
    TXT(0),
    DOC(1),
    XLS(2),
    PPT(3),
    PDF(4),
    AUDIO(5),
    VIDEO(6),
    IMAGE(7),
    ZIP(8),
    APK(9),
    OTHER(10);

    companion object {
        fun fromNumber(number: Int): InnerFileType {
            return when (number) {
                TXT.number -> TXT
                DOC.number -> DOC
                XLS.number -> XLS
                PPT.number -> PPT
                PDF.number -> PDF
                AUDIO.number -> AUDIO
                VIDEO.number -> VIDEO
                IMAGE.number -> IMAGE
                ZIP.number -> ZIP
                APK.number -> APK
                else -> OTHER
            }
        }
    }
}
