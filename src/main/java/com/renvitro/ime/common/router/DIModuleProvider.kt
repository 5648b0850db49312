/*
 * Lets a module expose its Koin module for dependency injection setup.
 */
package com.renvitro.ime.common.router

import org.koin.core.module.Module

/**
 * Function Description：用于提供依赖注入的模块
 *
 */
interface DIModuleProvider {
    val koinModule: Module
}
