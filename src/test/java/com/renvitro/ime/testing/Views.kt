package com.renvitro.ime.testing

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.StartScreens
import org.junit.Assert.assertTrue

/** The shown text (not a field being typed in) under [root], or in a row of one of its lists, that reads [text], if any. */
fun withText(root: View, text: String): TextView? =
    findText(root, text) ?: lists(root).flatMap { rows(it) }.firstNotNullOfOrNull { findText(it, text) }

private fun lists(root: View): List<RecyclerView> = when (root) {
    is RecyclerView -> listOf(root)
    is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
    else -> emptyList()
}

/** Each row of [list] as its adapter makes and binds it, whether or not the screen has room to show it. */
@Suppress("UNCHECKED_CAST")
fun rows(list: RecyclerView): List<View> {
    val adapter = (list.adapter ?: return emptyList()) as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) }.itemView }
}

private fun findText(root: View, text: String): TextView? = when {
    root.visibility != View.VISIBLE -> null
    root is TextView && root !is EditText && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}

/** The view a person taps to touch the text [text] under [root]: the text or its nearest clickable parent. */
fun tapTarget(root: View, text: String): View = generateSequence<View>(withText(root, text) ?: error("no \"$text\" on screen")) {
    it.parent as? View
}.firstOrNull { it.isClickable } ?: error("\"$text\" is not clickable")

/** Waits up to 10 s, letting the app's clock run (so screens lay out and bind their lists), until [done] holds. */
fun awaitTrue(message: String, done: () -> Boolean) = assertTrue(message, StartScreens().waitFor(done = done))
