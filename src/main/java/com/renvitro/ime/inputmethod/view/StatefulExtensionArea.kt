/*
 * An abstract base for extension-area panels that show a RecyclerView, optionally driven by an
 * Epoxy controller, and react to lifecycle events, scrolling and the view model's loading state. A
 * lifecycle observer added in init does the setup in onCreate: it sets over-scroll, attaches the
 * controller, installs the scroll-to-expand listener and subscribes to loading. In onResume it
 * brings the function mode in line with the area's height, and in onDestroy it tears down the
 * controller and the loading overlay. The scroll listener records whether the list rested at its
 * end, so areaHeightChange can scroll back there after resizing the bottom margin.
 */
package com.renvitro.ime.inputmethod.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.get
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.utils.candidatesAreaHeight
import com.renvitro.ime.inputmethod.utils.tipsAreaHeight
import com.renvitro.ime.inputmethod.view.model.EmptyIndicator
import com.renvitro.ime.inputmethod.view.model.WrapContentEmptyIndicator
import com.renvitro.ime.inputmethod.view.skb.OnReceiveInputTextListener
import com.renvitro.ime.inputmethod.view.skb.writing.FullHandWritingView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses supply the binding, the view model and the controller factory, and can change
 * behaviour by overriding the open flags. The view model's state must expose a loading value that
 * the loading subscription reads.
 */
abstract class StatefulExtensionArea<VB : ViewBinding, VM: ExtensionAreaViewModel<out ExtensionAreaState>>
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ExtensionAreaLayout(context, attrs, defStyleAttr) {

    /**
     * 由子类提供的ViewBinding
     */
    protected abstract val binding: VB

    /**
     * Found by the fixed id recycler_view, so each subclass layout needs a RecyclerView with that
     * id. When useEpoxyController is true it must be an EpoxyRecyclerView, or the casts in
     * onCreate, onDestroy and invalidateState fail.
     */
    val recyclerView: RecyclerView
            by lazy(LazyThreadSafetyMode.NONE) {
                getViewById(R.id.recycler_view) as RecyclerView
            }

    /**
     * Written only when scrolling settles to idle, and read by areaHeightChange to decide whether
     * to keep the list pinned to its end.
     */
    private var lastItemCompletelyVisible = false

    abstract fun epoxyController(): EpoxyController
    protected open val useEpoxyController = true
    /**
     * The lazy delegate calls the factory once, so every use shares the single controller it
     * creates on first access.
     */
    val epoxyController: EpoxyController
            by lazy(mode = LazyThreadSafetyMode.NONE) { epoxyController() }

    /**
     * The flags below are read in onCreate, and showLoading is read again in onDestroy, so
     * overrides must be constant by the time the lifecycle starts.
     */
    protected open val isExpandWhenScrollUp = true
    protected open val showLoading = false
    protected open val showOverScroll = false

    protected abstract val viewModel: VM

    protected open val loadingText = R.string.loading

    // 向上查找所在的InputView，再从中获取加载视图
    private val loading: LinearLayout
            by lazy(LazyThreadSafetyMode.NONE)  {
                // Walks up the parent chain until it reaches an InputView, so the view must
                // already sit inside one when loading is first shown or dismissed.
                var group: ViewGroup? = this
                while (group !is InputView) {
                    group = group?.parent as? ViewGroup
                }
                (group as InputView).findViewById<LinearLayout>(R.id.loading)
            }

    private val loadingScreener: View
            by lazy(LazyThreadSafetyMode.NONE)  {
                var group: ViewGroup? = this
                while (group !is InputView) {
                    group = group?.parent as? ViewGroup
                }
                (group as InputView).findViewById<View>(R.id.loading_screener)
            }

    init {
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                recyclerView.overScrollMode = if (showOverScroll)
                    RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
                else
                    RecyclerView.OVER_SCROLL_NEVER

                if (useEpoxyController) {
                    (recyclerView as EpoxyRecyclerView).setController(epoxyController)
                }

                if (isExpandWhenScrollUp) {
                    expandWhenScrollUp()
                }

                subscribeLoadingState()
            }

            override fun onResume(owner: LifecycleOwner) {
                // Brings the shared function mode into line with this area. For example, if the
                // area is full height but funcMode is folded, the mode is switched to expanded.
                if (isFullHeight != funcMode.isFullHeight) {
                    if (isFullHeight) {
                        funcModeSwitcher.switchToExpandedState()
                    } else {
                        funcModeSwitcher.switchToFoldedState()
                    }
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Any queued model build is cancelled before the Epoxy view is cleared.
                if (useEpoxyController) {
                    epoxyController.cancelPendingModelBuild()

                    (recyclerView as EpoxyRecyclerView).clear()
                }

                if (showLoading) {
                    dismissLoading()
                }
            }
        })
    }

    private fun getLastItemIndex(recyclerView: RecyclerView): Int {
        // With 10 items this gives 9. A missing adapter gives 0, and an empty adapter gives -1.
        return recyclerView.adapter?.let { it.itemCount - 1 } ?: 0
    }

    private fun expandWhenScrollUp() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //  向上滑动时
                if (dy > 0 && !isFullHeight && shouldExpandWhenScrollUp()) {
                    funcModeSwitcher.switchToExpandedState()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The end-of-list check runs only once scrolling stops, so the flag reflects where
                // the list came to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                            ?: return

                    lastItemCompletelyVisible = isLastItemCompletelyVisible(
                            layoutManager = layoutManager,
                            lastItemIndex = getLastItemIndex(recyclerView)
                    )
                }
            }
        })
    }

    private fun isLastItemCompletelyVisible(layoutManager: LinearLayoutManager,
                                            lastItemIndex: Int): Boolean {
        // In a normal layout the end is the last adapter position. With reverseLayout, position 0
        // is drawn at the end, so that position is checked instead.
        return (!layoutManager.reverseLayout && layoutManager.findLastCompletelyVisibleItemPosition() == lastItemIndex)
                || (layoutManager.reverseLayout && layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
    }

    protected open fun shouldExpandWhenScrollUp() = true

    private fun subscribeLoadingState() {
        if (!showLoading) return

        // distinctUntilChanged keeps repeated states with the same loading value from re-showing
        // the overlay. A Loading value shows it, and any complete value hides it. A Fail value
        // also sends its error as a toast. Values that are neither loading nor complete change
        // nothing. The collection is tied to lifecycleScope.
        viewModel.stateFlow
                .map { it.loading }
                .distinctUntilChanged()
                .onEach { loading ->
                    when {
                        loading is Loading -> {
                            showLoading()
                        }
                        loading.complete -> {
                            dismissLoading()

                            when (loading) {
                                is Fail -> {
                                    EventCenter.sendToast(loading.error)
                                }
                                else -> {}
                            }
                        }
                    }
                }
                .launchIn(lifecycleScope)
    }

    /**
     * The text argument is a string resource id, shown in the loading layout's second child, which
     * must be a TextView.
     */
    fun showLoading(text: Int = loadingText) {
        loading.visibility = View.VISIBLE
        loadingScreener.visibility = View.VISIBLE
        (loading[1] as TextView).setText(text)
    }

    fun dismissLoading() {
        loading.visibility = View.GONE
        loadingScreener.visibility = View.GONE
    }

    override fun areaHeightChange(isFullHeight: Boolean) {
        super.areaHeightChange(isFullHeight)

        // Panels that also receive input text get input focus when folded and lose it at full
        // height.
        if (this is OnReceiveInputTextListener) {
            this.onInputFocusChange(!isFullHeight)
        }

        // 调整RecyclerView的底部边距
        recyclerView.layoutParams =
                (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = if (isFullHeight) {
                        // 如果是全高，则底部无边距
                        0
                    } else {
                        // For example, on the full handwriting keyboard the margin is
                        // FullHandWritingView.HEIGHT plus the candidates height plus the tips
                        // height. On other keyboards the keyboard part comes from
                        // inputModeSwitcher.skbHeight.
                        val skbHeight = if (Instances.commonPreference.lastSkbType == InputMode.SKB_FULL_HAND_WRITING.skbValue) {
                            // 如果是全手写，则使用全手写视图的固定高度
                            FullHandWritingView.HEIGHT + candidatesAreaHeight
                        } else {
                            Instances.inputModeSwitcher.skbHeight + candidatesAreaHeight
                        }
                        // 非全高时，底部边距为键盘、候选区与提示区的高度之和
                        skbHeight + tipsAreaHeight
                    }
                }

        // If the list last rested at its end, it is scrolled back there. Without a
        // LinearLayoutManager the method returns here.
        if (lastItemCompletelyVisible) {
            val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return

            val lastItemIndex = if (!layoutManager.reverseLayout)
                getLastItemIndex(recyclerView)
            else
                0

            // Posted so that the scroll runs after the layout with the new bottom margin has been
            // applied.
            post {
                recyclerView.scrollToPosition(lastItemIndex)
            }
        }
    }

    // 刷新数据
    override fun invalidateState() {
        // Only Epoxy-backed panels rebuild their models here; for the others this call does
        // nothing.
        if (useEpoxyController) {
            (recyclerView as EpoxyRecyclerView).requestModelBuild()
        }
    }

    /**
     * For use inside a subclass controller. At full height it adds EmptyIndicator, and when folded
     * it adds the wrap-content variant. Either one spans the controller's spanCount under the
     * fixed id "empty indicator".
     */
    protected fun EpoxyController.addEmptyIndicatorItem(@DrawableRes imageRes: Int,
                                                        textRes: Int = 0,
                                                        msg: CharSequence? = null) {
        if (isFullHeight) {
            EmptyIndicator(imageRes, textRes, msg)
                    .span(spanCount)
                    .id("empty indicator")
                    .addTo(this)
        } else {
            WrapContentEmptyIndicator(imageRes, textRes, msg)
                    .span(spanCount)
                    .id("empty indicator")
                    .addTo(this)
        }
    }
}
