/*
 * Shows one of three states for a file preview in one inflated layout: the content container, the
 * error view or the progress bar. A subclass puts its viewer into the container with addContainer.
 * After that, checkFileExists or the show methods choose which state is visible.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renvitro.ime.common.databinding.FileBasePreviewBinding
import java.io.File

open class BaseFilePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding = FileBasePreviewBinding.inflate(LayoutInflater.from(context), this)

    fun addContainer(child: View) {
        binding.container.addView(child, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Returns true only for a file that exists and has a length above zero. For example, an
     * existing 0-byte file counts as missing and switches the view to the error state.
     */
    fun checkFileExists(file: File): Boolean {
        return (file.exists() && file.length() > 0).also {
            if (it) {
                showContent()
            } else {
                showError()
            }
        }
    }

    /**
     * A blank msg keeps whatever text the error view already holds.
     */
    fun showError(msg: String = "") {
        if (msg.isNotBlank()) {
            binding.errorView.setText(msg)
        }
        binding.errorView.visibility = VISIBLE
        binding.container.visibility = GONE
        binding.progressBar.visibility = GONE
    }

    fun showContent() {
        binding.container.visibility = VISIBLE
        binding.errorView.visibility = GONE
        binding.progressBar.visibility = GONE
    }

    /**
     * Changes only the progress bar. The container and error view keep their visibility.
     */
    fun showLoading(isShow: Boolean) {
        binding.progressBar.visibility =
            if (isShow) VISIBLE else GONE
    }
}
