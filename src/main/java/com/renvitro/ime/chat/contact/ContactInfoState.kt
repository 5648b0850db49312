/*
 * Holds the contact info screen's state: a request status for init, loading, retract and clear,
 * the latest of retract or clear, and the loaded contact.
 */
package com.renvitro.ime.chat.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.Contact

/**
 * Every property has a default, so ContactInfoState() is the starting state with every Async
 * Uninitialized and contact null.
 */
data class ContactInfoState(
        override val initAsync: Async<Any> = Uninitialized,
        override val loading: Async<Any> = Uninitialized,
        val retractAsync: Async<Any> = Uninitialized,
        val clearAsync: Async<Any> = Uninitialized,
        /**
         * The last of the retract and clear operations.
         */
        val recordsAction: Async<Any> = Uninitialized,
        val contact: Contact? = null
) : MarvelState
