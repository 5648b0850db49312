/*
 * Property reference to ContactRecordState.contactable, usable where a KProperty1 of the state is
 * expected; get casts its receiver, so any other receiver type throws ClassCastException.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import kotlin.jvm.internal.PropertyReference1Impl

object ContactableProperty : PropertyReference1Impl(
    ContactRecordState::class.java, "contactable",
    "getContactable()Lcom/renvitro/ime/data/contactable/entity/Contactable;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactRecordState).contactable
    }
}
