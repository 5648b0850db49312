package com.renvitro.ime.main.contacts.model

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.databinding.ContactsEmptyItemBinding

class ContactsEmptyItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ContactsEmptyItemBinding =
        ContactsEmptyItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Five repeats with REVERSE give six 500 ms passes, so three fade-ins and three fade-outs (3
     * s), ending at alpha 0.
     */
    private val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = 5
        repeatMode = ValueAnimator.REVERSE
        duration = 500L
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            binding.vBkgShadow.alpha = it.animatedValue as Float
        }
    }

    var counter: Long = 0L

    fun setActionClickListener(listener: OnClickListener?) {
        binding.tvAction.singleClick(listener)
    }

    fun animateView() {
        // Calls made while pulsing are ignored rather than restarting the sequence.
        if (!valueAnimator.isRunning) {
            valueAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops alpha updates on the shadow once the view leaves the window.
        valueAnimator.end()
    }
}
