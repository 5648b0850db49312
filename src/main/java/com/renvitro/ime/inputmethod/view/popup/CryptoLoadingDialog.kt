/*
 * Shows an encryption or decryption loading dialog over the input method view with a starting dim
 * of 0.7, and keeps a reference to it. Each show method builds an ImeDialog, stores it in dialog
 * and posts showBackgroundBtn to run five seconds later. The dismiss listener clears dialog and
 * removes that pending runnable, so the button does not animate on a closed dialog. dismiss either
 * closes at once or shrinks and fades the content toward a target view before closing.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.renvitro.ime.common.databinding.DialogDecryptLoadingBinding
import com.renvitro.ime.common.databinding.DialogEncryptLoadingBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R

internal class CryptoLoadingDialog {

    /**
     * Set when a show method builds a dialog and cleared by its dismiss listener. While it is
     * null, every dialog call here does nothing.
     */
    private var dialog: ImeDialog? = null
    /**
     * Dim amount at show time, and the ceiling for the dim during the dismiss animation.
     */
    private val startDim = .7f

    fun showEncryptLoading(
        contactableName: String?,
        contactableAvatar: String?,
        inputMethodView: View,
        onBackground: () -> Unit,
        onCancel: () -> Unit
    ) {
        val context = inputMethodView.context
        dialog =
            ImeDialog(context, inputMethodView)
                .withDim(true, startDim)
                .setCancelable(false)
                .setContentView(R.layout.dialog_encrypt_loading) { view, _ ->
                    val binding = DialogEncryptLoadingBinding.bind(view)
                    binding.tvName.text = contactableName
                    ImgLoader.loadCircleUriImageWithDefault(
                        view.context,
                        contactableAvatar,
                        binding.ivAvatar,
                        R.drawable.ic_default_avatar
                    )

                    // Cancel and background taps only forward to the callbacks, so closing the
                    // dialog is left to the caller.
                    binding.ivCancel.singleClick { onCancel() }

                    binding.tvGotoBackground.singleClick { onBackground() }
                }.setDismissListener {
                    dialog = null
                    inputMethodView.removeCallbacks(showBackgroundBtn)
                }
        dialog?.show()
        inputMethodView.postDelayed(showBackgroundBtn, 5000)
    }

    fun showDecryptLoading(
        inputMethodView: View,
        onBackground: () -> Unit,
        onCancel: () -> Unit
    ) {
        val context = inputMethodView.context
        dialog =
            ImeDialog(context, inputMethodView)
                .withDim(true, startDim)
                .setCancelable(false)
                .asSystemFloat(true)
                .setContentView(R.layout.dialog_decrypt_loading) { view, _ ->
                    val binding = DialogDecryptLoadingBinding.bind(view)

                    binding.ivCancel.singleClick { onCancel() }

                    binding.tvGotoBackground.singleClick { onBackground() }
                }.setDismissListener {
                    dialog = null
                    inputMethodView.removeCallbacks(showBackgroundBtn)
                }
        dialog?.show()
        inputMethodView.postDelayed(showBackgroundBtn, 5000)
    }

    /**
     * Acts only on the dialog currently held, so calling it before a show method does nothing.
     */
    fun setDismissListener(listener: (Dialog) -> Unit) {
        dialog?.setDismissListener(listener)
    }

    fun dismiss(targetView: View?) {
        if (targetView == null) {
            dialog?.dismiss()
        } else {
            dialog?.let { cDialog ->
                cDialog.rootView?.let { root ->
                    val targetLocation = IntArray(2)
                    targetView.getLocationOnScreen(targetLocation)
                    // A target at screen origin (0,0) is treated as having no usable position, so
                    // the dialog closes without animating.
                    if (targetLocation[0] == 0 && targetLocation[1] == 0) {
                        dialog?.dismiss()
                        return
                    }
                    // The root scales around the target's location, so the content appears to
                    // shrink into it.
                    root.pivotX = targetLocation[0].toFloat()
                    root.pivotY = targetLocation[1].toFloat()

                    ValueAnimator.ofFloat(1f, 0f).apply {
                        addUpdateListener { valueAnimator ->
                            val value = valueAnimator.animatedValue as Float
                            root.alpha = value
                            root.scaleX = value
                            root.scaleY = value
                            // The dim stays at 0.7 while the animated value is above that and then
                            // follows the value down. For example, 0.85 gives 0.7 and 0.4 gives
                            // 0.4, ending at 0.
                            cDialog.getWindow().setDimAmount(if (value >= startDim) startDim else value)
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {

                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                // Reads the field rather than cDialog, so nothing happens if the
                                // dialog was already closed during the 500 ms animation.
                                dialog?.dismiss()
                            }

                            override fun onAnimationCancel(animation: Animator?) {

                            }

                            override fun onAnimationStart(animation: Animator?) {

                            }
                        })
                        duration = 500
                    }.start()
                }
            }
        }
    }

    // Slides the "go to background" button in from below once loading takes a while.
    private val showBackgroundBtn = Runnable {
        // The button is made visible, then starts one full view height below its final place (a y
        // delta of 1 relative to itself) and slides up to 0 over 500 ms.
        val appearAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f
        ).apply {
            duration = 500
        }
        dialog?.rootView?.findViewById<View>(R.id.tv_goto_background)?.apply {
            visibility = View.VISIBLE
            startAnimation(appearAnim)
        }
    }
}
