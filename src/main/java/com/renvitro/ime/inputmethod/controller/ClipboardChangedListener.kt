package com.renvitro.ime.inputmethod.controller

import android.content.ClipboardManager
import android.content.Context
import com.renvitro.ime.data.clipboard.domain.ClipboardUseCase
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.function.cipher.util.IndexExtractor
import com.renvitro.ime.inputmethod.PinyinIME
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * Watches the system clipboard while the keyboard runs: each copied text goes into the keyboard's
 * clipboard history, marked when it holds index text; index text copied by a logged-in user is
 * handed to the decryption (EventCenter.decrypt), which shows the decrypt popup.
 */
class ClipboardChangedListener(
    private val pinyinIME: PinyinIME,
    private val commonPreference: CommonPreference,
) : ClipboardManager.OnPrimaryClipChangedListener, UserKoinScopeComponent {

    private val clipboardManager =
        pinyinIME.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    fun addListener() {
        clipboardManager?.addPrimaryClipChangedListener(this)
    }

    fun removeListener() {
        clipboardManager?.removePrimaryClipChangedListener(this)
    }

    override fun onPrimaryClipChanged() {
        val clip = clipboardManager?.primaryClip ?: return
        if (clip.itemCount == 0) return
        val text = clip.getItemAt(0).coerceToText(pinyinIME)?.toString()
        if (text.isNullOrBlank()) return
        val isIndex = get<IndexExtractor>().getIndexFromIndexText(text) != null
        pinyinIME.lifecycleScope.launch {
            get<ClipboardUseCase>().addOrUpdateClipboard(text, isIndex)
        }
        if (isIndex && commonPreference.isLogin) {
            EventCenter.decrypt(listOf(text))
        }
    }
}
