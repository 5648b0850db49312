/*
 * Builds IM account ids by prefixing the lowercased IM prefix from OssConfigPref. For example,
 * prefix "Dev" with user "7" gives "dev7". Group IM ids come from GroupUseCase and are kept in a
 * 20-entry LRU cache keyed by group id; the cache stores the ids without the prefix.
 */
package com.renvitro.ime.function.im.sdk

import androidx.collection.LruCache
import com.renvitro.ime.data.group.domin.GroupUseCase
import com.renvitro.ime.persistent.map.OssConfigPref

class IMConvertor(
    ossConfigPref: OssConfigPref,
    private val groupUseCase: GroupUseCase
) {

	val env = ossConfigPref.imPrefix.lowercase()

    private val groupImIdCache = LruCache<String, String>(20)

	fun individualImId(userId: String) = env + userId

	/**
	 * Returns the group IM id without the env prefix. Only a cache miss suspends into the use
	 * case.
	 */
	suspend fun groupImId(groupId: String): String {
		groupImIdCache.get(groupId)?.let {
			return it
		}
		val groupImId = groupUseCase.requireGroupImId(groupId)!!
		groupImIdCache.put(groupId, groupImId)
		return groupImId
    }

    /**
     * Shares the cache with groupImId, so a value stored by either method serves both. Only this
     * method adds the env prefix.
     */
    suspend fun groupWildfireImId(groupId: String): String {
        val groupImId = groupImIdCache[groupId]
            ?: groupUseCase.requireGroupImId(groupId)!!.also { groupImIdCache.put(groupId, it) }
        return env + groupImId
    }
}
