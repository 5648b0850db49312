/*
 * Groups the cipher definitions into five private Koin modules under one public module.
 */
package com.renvitro.ime.function.cipher.di

import org.koin.dsl.module

/**
 * The false argument is createdAtStart, so definitions here are not built eagerly when Koin
 * starts.
 */
private val cipherStrategyKoinModule = module(false, cipherStrategyKoinModuleDefinition)

private val cipherManagerKoinModule = module(false, cipherManagerKoinModuleDefinition)

private val cryptoTaskManagerKoinModule = module(false, cryptoTaskManagerKoinModuleDefinition)

private val utilKoinModule = module(false, utilKoinModuleDefinition)

private val indexExtractorKoinModule = module(false, indexExtractorKoinModuleDefinition)

/**
 * Loading cipherKoinModule loads every included module.
 */
val cipherKoinModule = module(false) {
    includes(utilKoinModule,
        indexExtractorKoinModule,
        cipherStrategyKoinModule,
        cipherManagerKoinModule,
        cryptoTaskManagerKoinModule)
}
