/*
 * Process-wide access point for input-method collaborators. Two mutable slots hold the decoder
 * service and the IME instance, and the remaining properties fetch their objects from Koin on
 * every read. Callers must handle null from either slot.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.inputmethod.IPinyinDecoderService
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputFeedbackController
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.controller.KeyEventManager
import org.koin.core.component.get

object Instances : UserKoinScopeComponent {

    /**
     * Nullable and publicly writable; it stays null until other code assigns it.
     */
    var decoderService: IPinyinDecoderService? = null
    var pinyinIME: PinyinIME? = null

    /**
     * Delegates straight to the inherited implementation and only adds the deprecation mark.
     */
    @Deprecated("not used internaly anymore")
    override fun closeScope() = super.closeScope()

    // Each access resolves the instance from the scope again.
    val keyEventManager: KeyEventManager
        get() = get()

    val funcModeSwitcher: FuncModeSwitcher
        get() = get()

    val inputModeSwitcher: InputModeSwitcher
        get() = get()

    val inputFeedbackController: InputFeedbackController
        get() = get()

    val commonPreference: CommonMutablePreference
        get() = get()

    val userPreference: UserMutablePreference
        get() = get()

    val callManager: CallManager
        get() = get()

    val cryptoTaskRepo: CryptoTaskRepo
        get() = get()

    /**
     * Nothing is cached here, so two reads can return different objects if the Koin definition is
     * a factory.
     */
    val cryptoTaskManager: CryptoTaskManager
        get() = get()

}
