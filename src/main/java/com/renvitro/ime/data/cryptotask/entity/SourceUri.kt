/*
 * Wraps an IUri with a display name, lists the scheme and query names in use, and derives a
 * scheme-dependent path.
 */
package com.renvitro.ime.data.cryptotask.entity

import java.io.File

data class SourceUri(val uri: IUri, val name: String) {

  companion object {
    const val UPLOADED_QUERY = "upload"

    const val WIDTH_QUERY = "w"

    const val HEIGHT_QUERY = "h"

    const val DURATION_QUERY = "duration"

    const val IMAGE_BLUR_QUERY = "blur"

    const val STORE_TYPE_QUERY = "store"

    const val SIZE_QUERY = "size"

    const val HASH_QUERY = "hash"

    const val LOCAL_MSG_SCHEME = "msg"

    const val OSS_SCHEME = "oss"

    const val FILE_SCHEME = "file"

    const val FORT_SCHEME = "fort"

    const val ENCRYPTED_FILE_SCHEME = "efile"

    const val SM4_FILE_SCHEME = "sfile"

    const val LOCAL_VAULT_SCHEME = "lvlt"

    const val REMOTE_VAULT_SCHEME = "rvlt"

    const val PLAIN_TEXT_SCHEME = "text"
  }

  val path: String get() {
    // A null path throws here, before any scheme is checked.
    val uriPath = uri.path ?: throw IllegalArgumentException("Required value was null.")
    // Remote-style schemes always drop the leading character of the path
    when(uri.scheme) {
      LOCAL_MSG_SCHEME,
      OSS_SCHEME,
      FORT_SCHEME,
      REMOTE_VAULT_SCHEME -> return uriPath.substring(1)
    }
    // Other schemes keep a path that starts with File.separator, so "/a/b" stays "/a/b", and drop
    // the first character of any other path; an empty path throws from substring.
    if (uriPath.startsWith(File.separator)) {
      return uriPath
    } else {
      return uriPath.substring(1)
    }
  }

  override fun toString(): String {
    // Falls back to name when the path is null or empty.
    return if(uri.path.isNullOrEmpty()) name else uri.toString()
  }
}
