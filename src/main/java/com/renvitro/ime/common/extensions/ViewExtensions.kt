/*
 * Extension helpers for Android views: click throttling, layout-change and margin tweaks, badge
 * and background styling, a per-view coroutine scope, a text-change flow and recursive enabling of
 * child views. Every click helper here goes through the single top-level lastClickTime, so a click
 * accepted on one view also starts the wait for throttled clicks on other views. The view scope is
 * cached in the view's tag under R.id.view_scope. It is cancelled and cleared when the view
 * detaches from its window, and the next read then builds a fresh one.
 */
package com.renvitro.ime.common.extensions

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.base.extensions.getUptimeMillis
import com.renvitro.ime.common.R
import com.renvitro.ime.data.cross.group.MemberType

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

/**
 * With an interval of zero, a click is accepted whenever the time since the last accepted click is
 * not negative.
 */
const val NO_CLICK_INTERVAL: Long = 0
const val DEFAULT_CLICK_INTERVAL: Long = 300
/**
 * Shared by all throttled listeners. It changes only when a click is accepted, so rejected clicks
 * do not extend the wait.
 */
var lastClickTime: Long = 0

fun View.singleClick(onClickListener: View.OnClickListener?) {
    singleClick(DEFAULT_CLICK_INTERVAL, onClickListener)
}

/**
 * A null listener clears the view's click listener instead of wrapping null.
 */
fun View.singleClick(timeInterval: Long, onClickListener: View.OnClickListener?) {
    onClickListener?.let {
        setOnClickListener(it.singleClickListener(timeInterval))
    } ?: setOnClickListener(null)
}

/**
 * Example with interval 300: a click at 1000 is accepted and stores 1000. A click at 1200 is
 * dropped because 200 < 300, and one at 1300 passes. getUptimeMillis is read twice, so the stored
 * time can be slightly later than the one compared.
 */
fun View.OnClickListener.singleClickListener(timeInterval: Long = DEFAULT_CLICK_INTERVAL): View.OnClickListener = View.OnClickListener {
    if (getUptimeMillis() - lastClickTime >= timeInterval) {
        lastClickTime = getUptimeMillis()
        onClick(it)
    }
}

/**
 * The callback runs only when at least one edge of the bounds moved, so a relayout with identical
 * bounds is ignored. This helper never removes the listener.
 */
fun View.doOnLayoutChange(onLayoutChanged: (View) -> Unit) {
    this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                // v is the view the listener is registered on; the non-null assertion relies on
                // the framework passing it.
                onLayoutChanged(v!!)
            }
        }
    })
}

/**
 * Index 0 puts the image beneath existing children so it draws behind them. topToTop = 0 is the
 * parent id. adjustViewBounds with a WRAP_CONTENT height lets the height follow the image's aspect
 * ratio at full width.
 */
fun ConstraintLayout.addCommonHeaderBg() {
    val imageView = ImageView(context).apply {
        setImageResource(R.drawable.bkg_immersion_header)
        adjustViewBounds = true
    }

    this.addView(imageView, 0, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
        topToTop = 0
    })
}

/**
 * API28 起 Typeface.create 支持指定字重，可以更细致地指定文字粗细
 */
fun TextView.setTextFontWeight(weight: Int) {
    // Below API 28 nothing changes and the current typeface is kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        typeface = Typeface.create(typeface, weight, false)
    }
}

/**
 * 只支持单一Span
 */
fun TextView.setTextSpanned(resId: Int, spanIndex: Int, onSpanClick: ((Int) -> Unit)? = null) {

    // The whole string resource is passed with spanIndex and the callback, unchanged, to
    // toClickableSpannable.
    val text = context.getString(resId)

    setText(text.toClickableSpannable(spanIndex, onSpanClick))

    // 点击区域设置透明，防止点击后出现蓝色背景
    highlightColor = Color.TRANSPARENT
    // 必须设置movement method，否则点击无效
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.visibleOnText() {
    // Null or empty text uses GONE, so the view takes no layout space.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun TextView.setTextAndBackgroundColor(textColor: Int, bkgColor: Int) {
    setTextColor(textColor)
    // SRC_IN keeps the background's shape and alpha but paints it in bkgColor. With no background,
    // only the text color changes.
    background?.colorFilter = PorterDuffColorFilter(bkgColor, PorterDuff.Mode.SRC_IN)
}

/**
 * OWNER and the two outer types share the primary color scheme and differ only in label. Any other
 * value blanks the badge by making text and background transparent and clearing the text.
 */
fun TextView.setGroupMemberIdentityStyle(memberType: Int) {
    when (memberType) {
        MemberType.OWNER -> {
            setTextAndBackgroundColor(
                context.color(R.color.primary_color),
                context.color(R.color.primary_color_badge_bkg)
            )
            text = context.getString(R.string.contacts_text_groupowner)
        }
        MemberType.OUTER_MEMBER, MemberType.OUTER -> {
            setTextAndBackgroundColor(
                context.color(R.color.primary_color),
                context.color(R.color.primary_color_badge_bkg)
            )
            text = context.getString(R.string.messages_text_external)
        }
        else -> {
            setTextAndBackgroundColor(
                context.color(R.color.transparent),
                context.color(R.color.transparent)
            )
            text = ""
        }
    }
}

/**
 * Keyed by raw integers. 1 and 2 share the yellow colors with different labels, 3 and 1024 both
 * get the external label, and anything else is blanked.
 */
fun TextView.setMemberIdentityStyle(memberType: Int) {
    when (memberType) {
        1 -> {
            setTextAndBackgroundColor(
                context.color(R.color.yellow_FF9F35),
                context.color(R.color.yellow_FFF5EB)
            )
            text = context.getString(R.string.mine_text_owner)
        }
        2 -> {
            setTextAndBackgroundColor(
                context.color(R.color.yellow_FF9F35),
                context.color(R.color.yellow_FFF5EB)
            )
            text = context.getString(R.string.contacts_text_manager)
        }
        3, 1024 -> {
            setTextAndBackgroundColor(
                context.color(R.color.primary_color),
                context.color(R.color.primary_color_badge_bkg)
            )
            text = context.getString(R.string.messages_text_external)
        }
        else -> {
            setTextAndBackgroundColor(
                context.color(R.color.transparent),
                context.color(R.color.transparent)
            )
            text = ""
        }
    }
}

/**
 * 该Scope在View从窗口分离时自动取消
 */
@JvmName("viewScopeFrom") fun getViewScope(view: View): CoroutineScope = view.viewScope

/**
 * The first read on a view creates and stores the scope, and later reads return the same object
 * until detach clears the tag. A tag holding any other type is logged and then overwritten.
 */
val View.viewScope: CoroutineScope
    get() {
        val scope = getTag(R.id.view_scope)
        if (scope != null) {
            if (scope is CoroutineScope) {
                return scope
            } else {
                Timber.e("check why the value of KEY_VIEW_SCOPE is ${scope.javaClass.name}")
            }
        }

        // Coroutine exceptions are only logged. SupervisorJob keeps one child's failure from
        // cancelling its siblings or the scope. Main.immediate runs work at once when the caller
        // is already on the main thread.
        val coroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Timber.e("$exception")
                }
            }
        val newScope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate + coroutineExceptionHandler
        )

        setTag(R.id.view_scope, newScope)

        // A scope created while the view is detached stays alive until the view is attached and
        // then detached, since nothing here reacts to attach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                // The listener removes itself, so it fires once per created scope.
                this@viewScope.removeOnAttachStateChangeListener(this)
                // The tag is read again at detach time, so whatever scope is stored then is the
                // one cancelled.
                val oldScope = this@viewScope.getTag(R.id.view_scope)
                if (oldScope != null && oldScope is CoroutineScope) {
                    oldScope.cancel()
                }
                // Clearing the tag makes the next viewScope read build a new scope instead of
                // returning a cancelled one.
                this@viewScope.setTag(R.id.view_scope, null)
            }
        })

        return newScope
    }

fun View.setMarginTop(marginTop: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.topMargin = marginTop
        // Reassigning layoutParams requests a new layout so the margin takes effect. Params
        // without margins are left untouched.
        layoutParams = params
    }
}

@JvmName("textFlowOf") fun EditText.getTextFlow(): Flow<String> = textFlow

/**
 * Each collector adds its own TextWatcher. It emits only on later edits, not the current text, and
 * a null Editable becomes an empty string. trySend never suspends, so a value is dropped if the
 * buffer is full.
 */
val EditText.textFlow: Flow<String>
    get() = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                trySend(s?.toString() ?: "")
            }
        }

        addTextChangedListener(watcher)
        // Keeps the producer open until collection is cancelled, then detaches the watcher.
        awaitClose {
            removeTextChangedListener(watcher)
        }
    }

fun View.createRectangleBg(radius: Int, colorRes: Int) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    // The radius is converted by dpf, and colorRes is a color resource id resolved through
    // ContextCompat. Any existing background is replaced.
    drawable.cornerRadius = radius.dpf
    drawable.setColor(ContextCompat.getColor(this.context, colorRes))
    background = drawable
}

/**
 * Depth-first, and the receiver's own state is not changed. exclude skips only the child itself;
 * its descendants are still visited and judged one by one. Example: an excluded container holding
 * two buttons keeps its state while both buttons are toggled.
 */
fun ViewGroup.updateAllChildrenEnable(enable: Boolean, exclude: ((View) -> Boolean)? = null) {
    for (child in this.children) {
        if (exclude == null) {
            child.isEnabled = enable
        } else {
            if (!exclude(child)) {
                child.isEnabled = enable
            }
        }
        if (child is ViewGroup) {
            child.updateAllChildrenEnable(enable, exclude)
        }
    }
}
