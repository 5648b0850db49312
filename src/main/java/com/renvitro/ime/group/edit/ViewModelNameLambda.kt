package com.renvitro.ime.group.edit

import kotlin.reflect.KClass

/** Supplies the view model key: the view model's class name. */
class ViewModelNameLambda(
    private val viewModelClass: KClass<*>,
) : () -> String {

    /**
     * The same class always yields the same key.
     */
    override fun invoke(): String = viewModelClass.java.name
}
