package com.renvitro.ime.inputmethod.view.photo

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor
import com.renvitro.ime.inputmethod.view.skb.SkbConstraintLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

// The listener is kept in the recycler view's tag and removed once it returns true.
fun EpoxyController.addOneTimeModelBuildFinishedListener(
    recyclerView: EpoxyRecyclerView,
    listener: () -> Boolean
) {
    // Drops any listener left by an earlier call, so each recycler view holds at most one.
    removeModelBuildListener(recyclerView.tag as? OnModelBuildFinishedListener)
    recyclerView.tag = OnModelBuildFinishedListener {
        if (listener()) {
            // Inside the lambda, this is not the listener, so it is reached through the tag.
            removeModelBuildListener(recyclerView.tag as? OnModelBuildFinishedListener)
            recyclerView.tag = null
        }
    }
    // The tag was assigned just above, so this cast holds.
    addModelBuildListener(recyclerView.tag as OnModelBuildFinishedListener)
}

fun showEncryptBtn(
    selectedCount: Int,
    isVideo: Boolean,
    btnEncrypt: FrameLayout,
    tvEncrypt: TextView
) {
    if (selectedCount > 0) {
        btnEncrypt.isEnabled = true
        tvEncrypt.isEnabled = true
        setTextViewDrawableColor(tvEncrypt, Color.WHITE)
        if (isVideo) {
            tvEncrypt.setText(R.string.encrypt_photo)
        } else {
            // Passes the count and 9 as format arguments, e.g. 3 and 9.
            tvEncrypt.text = btnEncrypt.context.getString(
                R.string.encrypt_photo_count,
                selectedCount,
                9
            )
        }
    } else {
        btnEncrypt.isEnabled = false
        tvEncrypt.isEnabled = false
        tvEncrypt.setText(R.string.encrypt_photo)
        setTextViewDrawableColor(tvEncrypt, Color.parseColor("#5B5B5B"))
    }
}

fun SkbConstraintLayout.encryptTask(
    paths: List<String>,
    type: FileType,
    durationInMilli: Long = 0L
) {
    // A fresh tag per call, so the flow below reports only this task.
    val tag = UUID.randomUUID().toString()
    val sources = paths.map { FileSource(it, durationInMilli) }
    EventCenter.encrypt(EncryptTask(sources, type, 0L), tag)
    // Collection lives in the layout's lifecycleScope and ends with it; success returns to the
    // previous input.
    Instances.cryptoTaskRepo.getTagTaskFlow(tag)
        .onEach { task ->
            if (task?.state == CryptoTaskState.CRYPT_SUCCESS) {
                Instances.inputModeSwitcher.switchToPreviousInput()
            }
        }
        .launchIn(lifecycleScope)
}
