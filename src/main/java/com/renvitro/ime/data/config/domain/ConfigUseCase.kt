/*
 * Exposes every ConfigRemoteDataSource member by forwarding calls to the injected instance.
 */
package com.renvitro.ime.data.config.domain

import com.renvitro.ime.data.config.remote.ConfigRemoteDataSource

class ConfigUseCase(
    configRemoteDataSource: ConfigRemoteDataSource
) : ConfigRemoteDataSource by configRemoteDataSource
