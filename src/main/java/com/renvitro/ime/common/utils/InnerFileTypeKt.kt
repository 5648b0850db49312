/*
 * Maps file names to InnerFileType by extension and each type to a drawable icon, with JvmName
 * wrappers that give Java callers plain static function names. Both the icon and the type lookups
 * reduce to single when expressions.
 */
@file:JvmName("InnerFileTypeKt")

package com.renvitro.ime.common.utils

import androidx.annotation.DrawableRes

import com.renvitro.ime.datasource.R

import java.util.Locale

/**
 * Both entry points return the imageRes value of the type.
 */
@DrawableRes @JvmName("imageResOf") fun InnerFileType.getImageRes(): Int = imageRes
@DrawableRes @JvmName("imageResFrom") fun getImageRes(type: InnerFileType): Int = type.imageRes

@get:DrawableRes
val InnerFileType.imageRes: Int
    get() {
        // The when has no else branch, so adding an enum constant fails compilation until it gets
        // an icon here.
        return when (this) {
            InnerFileType.TXT -> R.drawable.ic_file_txt
            InnerFileType.DOC -> R.drawable.ic_file_doc
            InnerFileType.XLS -> R.drawable.ic_file_excel
            InnerFileType.PPT -> R.drawable.ic_file_ppt
            InnerFileType.PDF -> R.drawable.ic_file_pdf
            InnerFileType.AUDIO -> R.drawable.ic_file_audio
            InnerFileType.VIDEO -> R.drawable.ic_file_video
            InnerFileType.IMAGE -> R.drawable.ic_file_image
            InnerFileType.ZIP -> R.drawable.ic_file_zip
            InnerFileType.APK -> R.drawable.ic_file_apk
            InnerFileType.OTHER -> R.drawable.ic_file_unknown
        }
    }

@JvmName("fileTypeOfName") fun fileNameToFileType(fileName: String): InnerFileType = fileName.fileNameToFileType()

/**
 * Only the text after the last dot counts: "Report.DOCX" gives DOC, "a.tar.gz" gives OTHER, and a
 * name without a dot is matched whole, so "README" gives OTHER.
 */
fun String.fileNameToFileType(): InnerFileType {
    // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale.
    return when (this.substringAfterLast(".").lowercase(Locale.ENGLISH)) {
        "txt" -> InnerFileType.TXT
        "doc", "docx" -> InnerFileType.DOC
        "xls", "xlsx" -> InnerFileType.XLS
        "ppt", "pptx" -> InnerFileType.PPT
        "pdf" -> InnerFileType.PDF
        "mp3", "aac", "m4a" -> InnerFileType.AUDIO
        "mov", "3gp", "m4v", "mp4", "3g2" -> InnerFileType.VIDEO
        "jpeg", "jpg", "bmp", "gif", "png", "heif", "heic" -> InnerFileType.IMAGE
        "zip", "7z" -> InnerFileType.ZIP
        "apk" -> InnerFileType.APK
        else -> InnerFileType.OTHER
    }
}
