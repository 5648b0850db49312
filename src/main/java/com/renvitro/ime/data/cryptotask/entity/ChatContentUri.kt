/*
 * Wraps an Android Uri behind IUri so callers can read and rewrite query parameters without
 * handling the platform type. Each rewriting method starts from buildUpon on the wrapped Uri and
 * returns a new wrapper, so the original instance never changes. Equality and hashing follow the
 * wrapped Uri.
 */
package com.renvitro.ime.data.cryptotask.entity

import android.net.Uri

class ChatContentUri(private val uri: Uri) : IUri {
    /*
    * query:  &size=
    *         &duration=
    *         &store=
    *         &upload=
    * */

    constructor(uriString: String) : this(Uri.parse(uriString))

    override val scheme: String? = uri.scheme
    override val path: String? = uri.path

    override fun path(path: String): IUri {
        return this.uri.buildUpon().path(path).build().toIUri()
    }

    override fun getQueryParameter(key: String): String? {
        return uri.getQueryParameter(key)
    }

    override fun getQueryParameterNames(): Set<String> {
        return uri.queryParameterNames
    }

    override fun getBooleanQueryParameter(key: String): Boolean {
        return uri.getBooleanQueryParameter(key, false)
    }

    override fun appendQueryParameter(key: String, value: String?): IUri {
        // A null or empty value appends nothing and returns this same instance, so callers can
        // pass optional values without checking them.
        if (value.isNullOrEmpty()) {
            return this
        }
        return uri.buildUpon().appendQueryParameter(key, value).build().toIUri()
    }

    /**
     * Unlike the single-pair overload, empty values are appended as given, and a key that is
     * already present gains a second entry.
     */
    override fun appendQueryParameter(vararg query: Pair<String, String>): IUri {
        return uri.buildUpon().also { builder ->
            query.forEach {
                builder.appendQueryParameter(it.first, it.second)
            }
        }.build().toIUri()
    }

    override fun mergeUriQuery(other: String?): IUri {
        // Only a string containing "://" is parsed as a URI; null or any other text leaves this
        // uri unchanged.
        if (other?.contains("://") == true) {
            return mergeUriQuery(ChatContentUri(other))
        } else {
            return this
        }
    }

    override fun mergeUriQuery(other: IUri): IUri {
        // values from other take precedence over this uri's values
        val nameSet = getQueryParameterNames() + other.getQueryParameterNames()
        // The query is rebuilt over the union of names with one value per name. For example,
        // ?size=5&store=2 merged with ?size=9 yields size=9 and store=2. A repeated parameter
        // collapses to its first value.
        return uri.buildUpon().clearQuery().also { newBuilder ->
            nameSet.forEach {
                newBuilder.appendQueryParameter(it, other.getQueryParameter(it) ?: getQueryParameter(it))
            }
        }.build().toIUri()
    }

    override fun convert(scheme: String, path: String?): IUri {
        // The query and authority carry over, and only the scheme and path are replaced.
        return ChatContentUri(uri.buildUpon().scheme(scheme).path(path).build())
    }

    /**
     * Only parameters named in availableQueries survive, each with its first value; an empty set
     * strips the whole query.
     */
    override fun filter(availableQueries: Set<String>): IUri {
        return uri.buildUpon().clearQuery().also { newBuilder ->
            uri.queryParameterNames.intersect(availableQueries).forEach {
                newBuilder.appendQueryParameter(it, getQueryParameter(it))
            }
        }.build().toIUri()
    }

    /**
     * The cast is unchecked here, so a T other than Uri or one of its supertypes fails only where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> rawPlatformUri(): T {
        return uri as T
    }

    private fun Uri.toIUri(): IUri {
        return ChatContentUri(this)
    }

    override fun toString(): String {
        return uri.toString()
    }

    override fun equals(other: Any?): Boolean {
        // Only another ChatContentUri wrapping an equal Uri compares equal; any other IUri
        // implementation never does.
        return uri == (other as? ChatContentUri)?.uri
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }
}
