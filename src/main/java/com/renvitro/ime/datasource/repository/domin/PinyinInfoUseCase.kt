/*
 * Returns pinyin search info for a string, computed on the given dispatcher and kept in a
 * 500-entry LRU cache keyed by the content.
 */
package com.renvitro.ime.datasource.repository.domin

import androidx.collection.LruCache
import com.renvitro.ime.datasource.contact.ContactsHelper
import com.renvitro.ime.datasource.search.PinyinSearchInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 拼音信息UseCase
 */
class PinyinInfoUseCase(private val defaultDispatcher: CoroutineDispatcher) {
  
  private val searchInfoCache = LruCache<String, PinyinSearchInfo>(500)
  
  suspend fun getSearchInfo(content: String?): PinyinSearchInfo? = withContext(defaultDispatcher) {
    // Null or empty input gives null; null results are not cached, so they are generated again on
    // the next call.
    if (!content.isNullOrEmpty())
      searchInfoCache[content] ?: ContactsHelper.generateSearchInfo(content)?.also {
        searchInfoCache.put(content, it)
      }
    else null
  }
}
