/*
 * Country name, dialing code and short form, with mutable state for grouping and search matching.
 */
package com.renvitro.ime.datasource.repository.domin

/**
 * 国家区号数据模型
 */
data class CountryCode(val name: String = "", val code: String = "", val simple: String = "") {
  
  var initialChar = "#"
  var searchKey = ""
  /**
   * Starts at HIT_NULL (-1), meaning no field matched yet.
   */
  var searchHit = HIT_NULL
  
  companion object {
    const val HIT_NULL = -1
    const val HIT_NAME = 0
    const val HIT_CODE = 1
    const val HIT_SIMPLE = 2
  }
}
