package com.renvitro.ime.user.config

import kotlin.reflect.KClass

/**
 * Supplies the view model class name used as the view model key.
 */
class ConfigureServerViewModelClassName(
    private val viewModelClass: KClass<*>
) : () -> String {
    /**
     * Must match the key ConfigureServerViewModelProvider passes when creating the view model.
     */
    override fun invoke(): String = viewModelClass.java.name
}
