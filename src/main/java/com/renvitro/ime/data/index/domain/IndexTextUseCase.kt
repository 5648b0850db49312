/*
 * Exposes IndexRemoteDataSource unchanged by delegating every call to the injected instance.
 */
package com.renvitro.ime.data.index.domain

import com.renvitro.ime.data.index.remote.IndexRemoteDataSource

class IndexTextUseCase(
    indexRemoteDataSource: IndexRemoteDataSource,
) : IndexRemoteDataSource by indexRemoteDataSource
