/*
 * Lists the states a contact detail can be in; only ADD_BY_PHONE and ADD set toBeAdd to true.
 */
package com.renvitro.ime.data.contact.domain

//toBeAdd：该类型的联系人是否还可以添加
enum class ContactDetailType(val toBeAdd: Boolean) {
    ADD_BY_PHONE(true),

    ADD(true),

    AUDIT_MEMBER(false),
    REFUSED_MEMBER(false),

    AUDIT_OUTER_CONTACT(false),

    NORMAL(false),

    TEAM_CONTACT_DELETED(false);
}
