package com.renvitro.ime.common.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * content:// URIs for the app's own files, through its FileProvider (ImeFileProvider, authority
 * "<package>.fileprovider"), to hand files to other apps.
 */
object ProviderUtils {

    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    fun getUriForFile(context: Context, path: String): Uri = getUriForFile(context, File(path))
}
