/*
 * Default main-thread helpers that a class can mix in to show a message's decryption state as an
 * icon plus a label. setDecryptMsgState maps msgState to one of several looks. Before it swaps a
 * possibly running decrypt animation for a static icon, it calls cancelDecryptingAnimation.
 */
package com.renvitro.ime.res.chat.model

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.res.chat.CANCEL
import com.renvitro.ime.res.chat.CRYPT_FAIL
import com.renvitro.ime.res.chat.CRYPT_SUCCESS
import com.renvitro.ime.res.chat.MESSAGE_RECEIPT
import com.renvitro.ime.res.chat.ONGOING
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.TRANSMIT_FAIL
import com.renvitro.ime.res.chat.TRANSMIT_SUCCESS
import com.renvitro.ime.res.chat.WAITING

interface DecryptingMsg {

    /**
     * The safe cast makes this do nothing when the current drawable is not animated.
     */
    @MainThread
    fun cancelDecryptingAnimation(state: ImageView) {
        (state.drawable as? AnimatedVectorDrawable)?.stop()
    }

    /**
     * Branches are tested in order; hiding uses isGone or isVisible = false, and both set the view
     * to GONE.
     */
    @MainThread
    fun setDecryptMsgState(msgState: Int?, state: ImageView, tvState: TextView, isSnapMsg: Boolean = false) {
        when {
            msgState == null -> {
                state.isGone = true
                tvState.isGone = true
            }
            // decryption in progress
            msgState == WAITING ||
                    msgState == ONGOING -> {
                // The callback restarts the animation whenever it ends, so the icon loops until
                // cancelDecryptingAnimation stops it.
                state.apply {
                    isVisible = true
                    setImageResource(R.drawable.animator_chat_content_decrypt)
                    val avd = drawable as AnimatedVectorDrawable
                    avd.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            super.onAnimationEnd(drawable)
                            avd.start()
                        }
                    })
                    avd.start()
                }
                tvState.apply {
                    isVisible = true
                    setText(R.string.decrypt_ongoing)
                }
            }
            // decryption failed
            msgState == CryptoTaskState.FailError(msgState).number ||
                    msgState == CRYPT_FAIL ||
                    msgState == TRANSMIT_FAIL -> {
                // The looping animation is stopped before the static retry icon replaces it.
                cancelDecryptingAnimation(state)
                state.apply {
                    isVisible = true
                    setImageResource(R.drawable.ic_crypto_task_retry)
                }
                tvState.apply {
                    isVisible = true
                    setText(R.string.retry_decrypt)
                }
            }
            // decryption finished
            msgState == CRYPT_SUCCESS -> {
                cancelDecryptingAnimation(state)
                // Snap messages show neither the icon nor the label once decrypted.
                if (isSnapMsg) {
                    state.isVisible = false
                    tvState.isVisible = false
                } else {
                    state.apply {
                        isVisible = true
                        setImageResource(R.drawable.ic_crypto_task_look)
                    }
                    tvState.apply {
                        isVisible = true
                        setText(R.string.messages_button_decryptandview)
                    }
                }
            }
            // These states are shown with both views hidden.
            msgState == TRANSMIT_SUCCESS ||
                    msgState == MESSAGE_RECEIPT ||
                    msgState == CANCEL -> {
                state.isVisible = false
                tvState.isVisible = false
            }
            else -> {
                // Unmatched states make both views visible without setting an image or text, so
                // whatever they showed before stays.
                state.isVisible = true
                tvState.isVisible = true
            }
        }
    }

}
