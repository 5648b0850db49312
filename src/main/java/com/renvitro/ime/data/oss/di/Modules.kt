/*
 * Registers the OSS data source and up/downloader in Koin under UserScope, so each user scope gets
 * its own instances.
 */
package com.renvitro.ime.data.oss.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.data.oss.OSSUpDownloaderImpl
import com.renvitro.ime.data.oss.remote.OSSRemoteDataSource
import com.renvitro.ime.data.oss.remote.OSSRemoteDataSourceImpl
import com.renvitro.ime.data.oss.remote.OSSRepository
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.binds
import org.koin.dsl.module

internal val ossKoinModule = module {
    scope<UserScope> {
        // One scoped instance answers both OSSRemoteDataSource and OSSRepository lookups, so both
        // resolve to the same object within a scope.
        scopedOf(::OSSRemoteDataSourceImpl) binds arrayOf(
            OSSRemoteDataSource::class,
            OSSRepository::class
        )
        scopedOf(::OSSUpDownloaderImpl) binds arrayOf(
            OSSUpDownloader::class
        )
    }
}
