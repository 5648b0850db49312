/*
 * Holds the immutable screen state: the saved address list, which stays null until first loaded,
 * the Async result of the latest config fetch, and the loading fields that MarvelState requires.
 */
package com.renvitro.ime.user.config

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.config.entity.BaseServerAddressEntity
import com.renvitro.ime.data.config.remote.AppConfig
import com.renvitro.ime.data.cross.network.NetworkResponse

data class ConfigureServerState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val serverAddressSaveds: MutableList<BaseServerAddressEntity>? = null,
    val configAsync: Async<NetworkResponse<AppConfig>> = Uninitialized,
) : MarvelState
