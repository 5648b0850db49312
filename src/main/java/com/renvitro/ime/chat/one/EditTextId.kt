/*
 * Returns the fixed view id R.id.et_content each time it is invoked.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.R

@Suppress("ClassName")
private class EditTextId: Function0<Int> {
    override fun invoke(): Int {
        return R.id.et_content
    }
}
