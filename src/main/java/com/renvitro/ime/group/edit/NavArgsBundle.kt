package com.renvitro.ime.group.edit

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides the arguments bundle of [fragment] for navArgs.
 */
class NavArgsBundle(private val fragment: Fragment) : () -> Bundle {
    /**
     * Missing arguments fail here at once instead of producing an empty bundle.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
