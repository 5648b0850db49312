/*
 * Source-retained annotation grouping four integer constants usable as system message type codes.
 */
package com.renvitro.ime.function.im.msg

@Retention(AnnotationRetention.SOURCE)
annotation class SystemMessageType {
  companion object {
    const val SYS_NORMAL = 0

    const val SYS_RETRACT = 999

    const val SYS_FEEDBACK = 888

    const val SYS_FEEDBACK_RETRACT = 889
  }
}
