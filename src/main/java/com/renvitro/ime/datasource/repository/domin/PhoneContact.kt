/*
 * Phone contact entry, ordered by one string that joins initial, name and phone; isAdded is true
 * when userId is non-empty.
 */
package com.renvitro.ime.datasource.repository.domin

/**
 * 电话联系人实体
 */
data class PhoneContact(
  val name: String,
  val phone: String,
  val initialChar: String,
  val userId: String,   // 未添加时为空
  val avatar: String? = null
) : Comparable<PhoneContact> {
  
  val isAdded = userId.isNotEmpty()
  
  private val sortKey = (if (initialChar == "#") "\uffff" else initialChar) + name + phone
  
  override fun compareTo(other: PhoneContact) = sortKey.compareTo(other.sortKey)
}
