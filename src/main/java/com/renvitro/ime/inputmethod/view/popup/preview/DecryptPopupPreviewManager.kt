/*
 * Shows preview views directly inside a ConstraintLayout of the decrypt popup and slides that
 * container in from its right edge and back out. Both 300 ms slide animations pause the inherited
 * countdown when they start and resume it when they end, so no seconds are counted during a
 * transition. showPreview adds the view with its countdown label hidden, and closePreview empties
 * and hides the container. canStartSnapInterval decides from the record type whether a snap
 * countdown applies.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.inputmethod.view.popup.decrypt.fileType

class DecryptPopupPreviewManager(
    private val container: ConstraintLayout
) : AbstractPreviewManager() {

    /**
     * Moves the container from its own position to one full width to the right (X from 0 to 1
     * relative to itself), with no vertical movement.
     */
    private val previewGoneAnimation: TranslateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
    ).apply {
        duration = 300
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = pauseSnapInterval()
            override fun onAnimationEnd(animation: Animation?) = resumeSnapInterval()
            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }
    /**
     * The reverse slide: it starts one width to the right and ends at the container's laid-out
     * position.
     */
    private val previewShowAnimation: TranslateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
    ).apply {
        duration = 300
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = pauseSnapInterval()
            override fun onAnimationEnd(animation: Animation?) = resumeSnapInterval()
            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    override fun showPreview(previewView: PreviewParent) {
        previewView.onClose = { closePreview() }
        tvPreviewCountDown = previewView.tvPreviewCountDown()
        // Stays hidden until onCountDown or setCountDown receives a positive second.
        tvPreviewCountDown?.isGone = true

        container.apply {
            // Added without removing earlier children; only closePreview clears them.
            addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            startAnimation(previewShowAnimation)
            isVisible = true
        }
    }

    override fun closePreview(): Boolean {
        // Returns false when the container is already hidden, so callers can tell whether a
        // preview was actually closed.
        return if (container.isVisible) {
            // The children are removed and the container is hidden as soon as the slide-out
            // animation starts.
            container.removeAllViews()
            container.startAnimation(previewGoneAnimation)
            container.isGone = true
            true
        } else false
    }

    /**
     * 阅后即焚预览是否开启倒计时
     */
    fun canStartSnapInterval(chatRecord: ChatRecord) = when (chatRecord.fileType) {
        // Text, image and contact card records get a countdown, while file, voice and video
        // records do not. Call, hint, task and unknown types throw IllegalStateException.
        ViewFileType.UNKNOWN,
        ViewFileType.VOIP,
        ViewFileType.VIDEO_CALL,
        ViewFileType.HINT_MSG,
        ViewFileType.CRYPTO_TASK -> throw IllegalStateException("Illegal file type.")
        ViewFileType.TEXT, ViewFileType.IMAGE, ViewFileType.CONTACT_CARD -> true
        ViewFileType.FILE, ViewFileType.VOICE, ViewFileType.VIDEO -> false
    }
}
