/*
 * Reads country_code.json from the app assets as a list of string maps and turns each entry into a
 * CountryCode with a name and initial chosen for the current locale. It then sorts the list and
 * emits it once through a cold flow.
 */
package com.renvitro.ime.datasource.repository.domin

import android.content.Context
import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.datasource.extensions.getCurrentLocale
import com.renvitro.ime.datasource.extensions.toUnixString
import com.squareup.moshi.adapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 国家区号UseCase
 */
class CountryCodeUseCase(val context: Context) {
  
  /**
   * 从asset中的json资源文件中读取国家和区号信息并按照首字母和名称排序
   */
  fun getCountryCode(): Flow<List<CountryCode>> = flow {
    val locale = getCurrentLocale()
    context.assets.open("country_code.json").use { it.readBytes() }.toString(Charsets.UTF_8).run {
      // A blank file emits nothing, so collectors complete without a value.
      if (isNotBlank()) {
        JsonUtils.moshi.adapter<List<Map<String, String>>>().fromJson(this)
          ?.map {
            // 名称优先取完整地区，其次取语言，最后回退到英文
            var name = if (locale.country.isNotEmpty()) it[locale.toUnixString()] ?: "" else ""
            if (name.isEmpty()) name = it[locale.language] ?: ""
            if (name.isEmpty()) name = it["en"] ?: ""
            // Throws if an entry lacks "code" or "simple"; a missing name only leaves it empty.
            CountryCode(name, it["code"]!!, it["simple"]!!).apply {
              initialChar = name.getInitialChar()
            }
          }
          ?.sortedBy { "${it.initialChar}${it.name}" }
          ?.also { emit(it) }
      }
    }
  }
}
