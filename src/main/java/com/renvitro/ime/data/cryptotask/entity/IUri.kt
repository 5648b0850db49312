/*
 * Describes a URI with an optional scheme and path plus query parameters, with methods that
 * append, read, filter or merge queries and change scheme or path, each edit returning an IUri.
 */
package com.renvitro.ime.data.cryptotask.entity

interface IUri {
  val scheme: String?

  val path: String?

  fun <T> rawPlatformUri(): T

  fun appendQueryParameter(key: String, value: String?): IUri

  fun appendQueryParameter(vararg query: Pair<String, String>): IUri

  fun path(path: String): IUri

  fun getBooleanQueryParameter(key: String): Boolean

  fun getQueryParameter(key: String): String?

  fun getQueryParameterNames(): Set<String>

  fun filter(availableQueries: Set<String>): IUri

  fun mergeUriQuery(other: IUri): IUri

  fun mergeUriQuery(other: String?): IUri

  fun convert(scheme: String, path: String?): IUri

}
