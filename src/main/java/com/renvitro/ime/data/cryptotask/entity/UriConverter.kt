/*
 * Converts an IUri to its toString text, and text back into a ChatContentUri.
 */
package com.renvitro.ime.data.cryptotask.entity

object UriConverter {

  fun uriToString(uri: IUri): String {
    return uri.toString()
  }

  fun stringToUri(value: String): IUri {
    return ChatContentUri(value)
  }

}
