/*
 * Lists the caller-type codes: 0 means all callers, 1 means contacts, 2 means none. They are
 * checked only at compile time.
 */
package com.renvitro.ime.data.call.remote

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
  CallerType.ALL,
  CallerType.CONTACT,
  CallerType.NONE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class CallerType {
  companion object {
    const val ALL = 0
    const val CONTACT = 1
    const val NONE = 2
  }
}
