/*
 * An empty () -> Unit action; invoking it has no effect.
 */
package com.renvitro.ime.chat.one

internal object EnsureValidContactableNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
