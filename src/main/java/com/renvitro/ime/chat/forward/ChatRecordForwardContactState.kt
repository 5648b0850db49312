/*
 * Holds the immutable screen state for picking forward targets from team contacts. Every field has
 * a default of Uninitialized or null, so an empty state can be built before any data loads. New
 * data is then applied through copy as loading finishes.
 */
package com.renvitro.ime.chat.forward

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.datasource.repository.domin.SortableContact
import com.renvitro.ime.datasource.role.FunctionPermission

data class ChatRecordForwardContactState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    /**
     * 当前的team name
     */
    val teamName: String? = null,

    /**
     * 当前组织架构节点
     */
    val departments: DepartmentNode? = null,

    /**
     * 当前的联系人列表
     */
    val activeContactable: List<Contactable>? = null,

    /**
     * 所有的联系人列表
     */
    val allSortedContacts: List<SortableContact>? = null,

    val functionPermission: FunctionPermission? = null,
) : MarvelState
