/*
 * Produces the Java class name of the given model class, used as the view-model key.
 */
package com.renvitro.ime.user.config

import kotlin.reflect.KClass

internal class ViewModelClassName(private val viewModelClass: KClass<out ConfigureServerModel>) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
