/*
 * Supplies the fragment's arguments Bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ContactDetailNavArgsBundle(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
