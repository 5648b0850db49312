/*
 * Forwards every DeviceRemoteDataSource member unchanged to the injected data source through
 * Kotlin interface delegation.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.datasource.network.service.DeviceRemoteDataSource

class DeviceRepo(
    private val deviceRemoteDataSource: DeviceRemoteDataSource
) : DeviceRemoteDataSource by deviceRemoteDataSource
