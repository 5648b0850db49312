/*
 * Empties a multibinding on scope close: it is cleared only when it is also a MutableMap, and null
 * or other types are ignored.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import kotlin.reflect.KClass

internal object MultibindingClearer : (Multibinding<KClass<*>, KoinScopeClose>?) -> Unit {
  override fun invoke(multibinding: Multibinding<KClass<*>, KoinScopeClose>?) {
    (multibinding as? MutableMap<*, *>)?.clear()
  }
}
