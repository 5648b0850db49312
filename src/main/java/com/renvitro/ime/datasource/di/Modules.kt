/*
 * Builds the single root Koin module the app loads, declaring the SDK key singleton and pulling in
 * the data, cipher, call, messaging and function modules. The JvmName on the accessor keeps its
 * JVM name apart from the property's own generated getter.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.cipher.di.smCipherKoinModule
import com.renvitro.ime.data.di.dataKoinModule
import com.renvitro.ime.function.cipher.di.cipherKoinModule
import com.renvitro.ime.function.call.di.callFunctionKoinModule
import com.renvitro.ime.function.cross.FunctionSDKKey
import com.renvitro.ime.function.im.di.imKoinModule
import org.koin.dsl.module

val datasourceModule = module {
    single {
        FunctionSDKKey(
            "YOUR_APP_ID",
            "YOUR_APP_KEY"
        )
    }
    // includes merges every listed module's definitions into this one, so loading datasourceModule
    // alone registers all of them.
    includes(
        dataKoinModule,
        persistentFileKoinModule,
        imKoinModule,
        cipherKoinModule,
        smCipherKoinModule,
        callFunctionKoinModule,
        preferenceModule,
        networkModule,
        remoteDataSourceModule,
        repoModule,
        useCaseModule,
        functionModule
    )
}

/** App starts Koin with the module under this name. */
@JvmName("datasourceModuleOf")
fun getDatasourceModule() = datasourceModule
