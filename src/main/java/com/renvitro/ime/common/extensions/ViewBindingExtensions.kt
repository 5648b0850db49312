package com.renvitro.ime.common.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named as a type argument of this object's class or of one of its
 * superclasses (BaseViewInitActivity<ActivityXBinding>, BaseViewBinder<T, ItemXBinding> ...),
 * through the binding class's static inflate(LayoutInflater).
 */
fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater): VB =
    withGenericBindingClass(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
    }

/**
 * The same, through the binding class's static inflate(LayoutInflater, ViewGroup, boolean).
 */
fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
    withGenericBindingClass(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, layoutInflater, parent, attachToParent)
    }

@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> withGenericBindingClass(any: Any, inflate: (Class<*>) -> Any?): VB {
    var clazz: Class<*>? = any.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach { argument ->
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    return inflate(argument) as VB
                }
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${any.javaClass.name} names no ViewBinding type argument")
}

val ViewBinding.context: Context get() = root.context

@JvmName("contextOf") fun ViewBinding.getContext(): Context = root.context

/** The string, formatted only when [formatArgs] are given (a string holding `%s` is read as it is). */
fun ViewBinding.getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) root.context.getString(resId) else root.context.getString(resId, *formatArgs)

@ColorInt fun ViewBinding.getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(root.context, resId)

fun ViewBinding.getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(root.context, resId)
