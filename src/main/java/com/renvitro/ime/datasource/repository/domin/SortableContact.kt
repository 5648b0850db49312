/*
 * Wraps a Contact with its pinyin initial and orders contacts by one string of initial, remark,
 * name and phone.
 */
package com.renvitro.ime.datasource.repository.domin

import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.data.contact.entity.Contact

/**
 * 外包装类，用于保存联系人属性
 */
data class SortableContact(
  val contact: Contact,
  val initialChar: String   // 拼音首字母
) : Comparable<SortableContact> {
  
  private val sortKey = "${if (initialChar == "#") "\uffff" else initialChar}${contact.remark.orEmpty()}${contact.name}${contact.phone.orEmpty()}"
  
  override fun compareTo(other: SortableContact) = sortKey.compareTo(other.sortKey)
}
