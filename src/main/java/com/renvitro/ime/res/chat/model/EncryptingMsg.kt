/*
 * Maps a nullable message state code onto a status icon, a status label and an optional second
 * icon, as default methods that any implementing class can share. setEncryptMsgState picks one
 * branch per code, sets which views are visible, and loads the icon and text. The waiting branch
 * starts a looping animation. Every later branch that sets an image first calls
 * cancelEncryptingAnimation, so the loop is halted before the drawable is swapped.
 */
package com.renvitro.ime.res.chat.model

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.res.chat.CRYPT_FAIL
import com.renvitro.ime.res.chat.CRYPT_SUCCESS
import com.renvitro.ime.res.chat.MESSAGE_RECEIPT
import com.renvitro.ime.res.chat.ONGOING
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.TRANSMIT_FAIL
import com.renvitro.ime.res.chat.TRANSMIT_SUCCESS
import com.renvitro.ime.res.chat.WAITING

interface EncryptingMsg {

    /**
     * Does nothing when the current drawable is not an AnimatedVectorDrawable, so it can be called
     * after a static icon was set.
     */
    fun cancelEncryptingAnimation(state: ImageView) {
        val drawable = state.drawable
        if (drawable is AnimatedVectorDrawable) {
            drawable.stop()
        }
    }

    fun setEncryptMsgState(
        msgState: Int?,
        state: ImageView,
        tvState: TextView,
        state2: ImageView ?= null
    ) {

        // Branches are tested top to bottom and the first match wins, so a code equal to both a
        // fail value and a later constant takes the retry branch.
        when (msgState) {
            null -> {
                state.visibility = View.GONE
                state2?.visibility = View.GONE
                tvState.visibility = View.GONE
            }
            WAITING, ONGOING -> {
                state.visibility = View.VISIBLE
                state2?.visibility = View.GONE
                tvState.visibility = View.VISIBLE
                // The image must be set first, because the next line reads the drawable back and
                // needs it to be the animated one.
                state.setImageResource(R.drawable.animator_chat_content_encrypt)
                val animatedDrawable = state.drawable as AnimatedVectorDrawable
                // Restarting from onAnimationEnd turns the one-shot animation into a loop that
                // runs until stop is called.
                animatedDrawable.registerAnimationCallback(object :
                    Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        super.onAnimationEnd(drawable)
                        animatedDrawable.start()
                    }
                })
                animatedDrawable.start()
                tvState.setText(R.string.encrypt_ongoing)
            }
            CryptoTaskState.FailError(msgState).number, CRYPT_FAIL, TRANSMIT_FAIL -> {
                state.visibility = View.VISIBLE
                state2?.visibility = View.GONE
                tvState.visibility = View.VISIBLE
                // Halts the loop started by the waiting branch before the retry icon replaces the
                // drawable.
                cancelEncryptingAnimation(state)
                state.setImageResource(R.drawable.ic_crypto_task_retry)
                tvState.setText(R.string.messages_button_retry)
            }
            CRYPT_SUCCESS -> {
                state.visibility = View.VISIBLE
                state2?.visibility = View.GONE
                tvState.visibility = View.VISIBLE
                cancelEncryptingAnimation(state)
                state.setImageResource(R.drawable.ic_crypto_task_input)
                tvState.setText(R.string.keyboard_text_tasksend)
            }
            // Only the second icon is shown here; when state2 is null, no status view is visible
            // at all.
            TRANSMIT_SUCCESS /*发送成功*/ -> {
                state.visibility = View.GONE
                state2?.visibility = View.VISIBLE
                tvState.visibility = View.GONE
                cancelEncryptingAnimation(state)
                state2?.setImageResource(R.drawable.ic_msg_send_success)
            }
            MESSAGE_RECEIPT /*回执已送达通知*/ -> {
                state.visibility = View.GONE
                state2?.visibility = View.VISIBLE
                tvState.visibility = View.GONE
                cancelEncryptingAnimation(state)
                state2?.setImageResource(R.drawable.ic_msg_receipt)
            }
            // Any other state only shows the state views
            else -> {
                // The image and text are left untouched, so they keep whatever an earlier call
                // set.
                state.visibility = View.VISIBLE
                state2?.visibility = View.GONE
                tvState.visibility = View.VISIBLE
            }
        }
    }

}
