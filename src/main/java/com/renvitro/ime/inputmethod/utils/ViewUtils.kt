/*
 * View and text helpers for the input method UI. Most of them are independent extensions that
 * tint, colour, decorate or look up views. The two warning-dialog helpers work together: the
 * resource-id overload turns ids into nullable strings and delegates to the string overload. The
 * string overload shows an ImeDialog and ties its lifetime to the host's Lifecycle through an
 * observer that is removed again on any dismissal.
 */
package com.renvitro.ime.inputmethod.utils

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.ItemSpacingDecorator
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.WarningDialogBinding
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.popup.ImeDialog

internal fun <T : View> ConstraintLayout.getView(
    @IdRes id: Int,
): T {
    // The cast is unchecked, so choosing the wrong T surfaces as a ClassCastException where the
    // caller uses the result.
    return getViewById(id) as T
}

fun RecyclerView.addSpacingDecorator(
        pxBetweenItems: Int,
        decoratorColor: Int = 0,
        lastDecoratorVisible: Boolean = true,
        firstDecoratorVisible: Boolean = false
): ItemSpacingDecorator {
    val itemDecorator = ItemSpacingDecorator(pxBetweenItems)
    // A colour of 0 means the decorator keeps its own default colour, so fully transparent black
    // cannot be requested through this parameter.
    if (decoratorColor != 0) {
        itemDecorator.setDecoratorColor(decoratorColor)
    }
    addItemDecoration(itemDecorator)
    itemDecorator.setLastDecoratorVisible(lastDecoratorVisible)
    itemDecorator.setFirstDecoratorVisible(firstDecoratorVisible)
    return itemDecorator
}

fun ImageView.loadContactOrGroupAvatar(avatarUrl: String?, isGroup: Boolean) {
    // isGroup only chooses which default drawable is passed to the loader along with the URL.
    ImgLoader.loadCircleUriImageWithDefault(context, avatarUrl, this, if (isGroup) R.drawable.ic_group_default_avatar else R.drawable.ic_default_avatar)
}


/**
 * Read from SkbPool on every access and never cached, so the value follows whichever template is
 * current at that moment.
 */
val candidatesAreaHeight: Int
    get() = SkbPool.currentToolsViewTemplate.height

val tipsAreaHeight: Int
    get() = SkbPool.currentToolsViewTemplate.tipsAreaHeight

fun TextView.setTextViewDrawableColor(color: Int) {
    // compoundDrawablesRelative holds the start, top, end and bottom slots, and empty slots are
    // null.
    for (drawable in compoundDrawablesRelative) {
        if (drawable != null) {
            // SRC_IN keeps each drawable's shape and alpha but replaces its colours with the given
            // one.
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}

fun TextView.setTextAndBackgroundColor(
        color: Int,
) {
    setTextAndBackgroundColor(color, color)
}

fun TextView.setTextAndBackgroundColor(
        textColor: Int,
        bkgColor: Int
) {
    setTextColor(textColor)
    // If the view has no background, only the text colour changes.
    background?.colorFilter = PorterDuffColorFilter(bkgColor, PorterDuff.Mode.SRC_IN)
}

fun TextView.clearTextViewDrawableColor() {
    for (drawable in compoundDrawablesRelative) {
        // Undoes the tint applied by setTextViewDrawableColor.
        drawable?.clearColorFilter()
    }
}

fun TextView.setStateTextColor(@ColorInt normalColor: Int, @ColorInt pressedColor: Int) {
    // A pressed colour of 0, or one equal to the normal colour, gives a plain colour with no state
    // list. For example, normal 0xFF000000 with pressed 0 makes the text always black.
    if (pressedColor == 0 || normalColor == pressedColor) {
        setTextColor(normalColor)
    } else {
        // Order matters: the first state set that matches wins, and the empty set matches every
        // state, so it must come last or the pressed colour would never show.
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
        val colors = intArrayOf(pressedColor, normalColor)
        setTextColor(ColorStateList(states, colors))
    }
}

fun View.setStateBackground(@ColorInt normalColor: Int, @ColorInt pressedColor: Int) {
    if (pressedColor == 0 || normalColor == pressedColor) {
        setBackgroundColor(normalColor)
    } else {
        val stateBkg = StateListDrawable()
        // Same ordering rule as setStateTextColor: pressed first, then the empty catch-all state.
        stateBkg.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(pressedColor))
        stateBkg.addState(intArrayOf(), ColorDrawable(normalColor))
        background = stateBkg
    }
}

fun View.getPreviewPlacer(): FrameLayout? {
    // Returns null when the content view is missing or is not a ViewGroup.
    val contentView = rootView.findViewById<View>(android.R.id.content)
    contentView as? ViewGroup ?: return null
    // An existing placer is reused by its id, so repeated calls share one overlay instead of
    // stacking new frames.
    var previewPlacer = contentView.findViewById<FrameLayout>(R.id.preview_placer)
    if (previewPlacer == null) {
        previewPlacer = FrameLayout(context)
        previewPlacer.id = R.id.preview_placer
        contentView.addView(previewPlacer)
    }
    return previewPlacer
}



fun <V> V.showWarningDialog(
    @StringRes title: Int = 0,
    @StringRes content: Int = 0,
    @StringRes confirmText: Int = R.string.confirm,
    onConfirm: () -> Unit,
) where V : View, V: LifecycleOwner{
    // An id of 0 becomes null, which hides that part. Passing confirmText = 0 hides the confirm
    // button, while cancel always shows its default text and has no callback.
    showWarningDialog(
        title = if (title == 0) null else context.getString(title),
        content = if (content == 0) null else context.getString(content),
        confirmText = if (confirmText == 0) null else context.getString(confirmText),
        onConfirm = onConfirm
    )
}

fun <V> V.showWarningDialog(
    title: String? = null,
    content: String? = null,
    confirmText: String? = context.getString(R.string.confirm),
    cancelText: String? = context.getString(R.string.cancel),
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null
) where V : View, V: LifecycleOwner{
    // Declared before the dialog so the dismiss listener can read it later. It stays null until
    // after show, so a dismissal before that point removes nothing.
    var destroyObserver: DefaultLifecycleObserver? = null
    val dialog = ImeDialog(context, this)
        .setOutSideCancelable(true)
        .withDim(true, 0.5f)
        .setHorizontalMargin(dp(context, 30))
        // Any dismissal, by a button, a touch outside or back, drops the destroy observer.
        .setDismissListener { destroyObserver?.let { lifecycle.removeObserver(it) } }
        .setContentView(R.layout.warning_dialog) { view: View, imeDialog: ImeDialog ->
            val binding = WarningDialogBinding.bind(view)
            // Each null text hides its view instead of showing it empty.
            binding.title.isVisible = title != null
            binding.title.text = title
            binding.content.isVisible = content != null
            binding.content.text = content
            binding.confirm.isVisible = confirmText != null
            binding.confirm.text = confirmText
            binding.confirm.singleClick {
                // The callback runs before dismissal, and that dismissal fires the listener that
                // removes the destroy observer.
                onConfirm?.invoke()
                imeDialog.dismiss()
            }
            binding.cancel.isVisible = cancelText != null
            binding.cancel.text = cancelText
            binding.cancel.singleClick {
                onCancel?.invoke()
                imeDialog.dismiss()
            }
        }
    dialog.show()
    // Dismisses the dialog when the host is destroyed, so the dialog does not outlive the view
    // that owns it.
    destroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dialog.dismiss()
        }
    }
    lifecycle.addObserver(destroyObserver)
}
