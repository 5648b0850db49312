/*
 * Supplies a fixed default panel height of 300, converted by getDp.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.common.extensions.getDp

@Suppress("ClassName")
internal class PanelTargetHeight: Function0<Int> {
    override fun invoke(): Int {
        return getDp(300)
    }
}
