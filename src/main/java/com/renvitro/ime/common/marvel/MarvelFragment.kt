/*
 * Base fragment that connects an EpoxyRecyclerView to a controller supplied by a subclass. It also
 * turns the view model's initAsync and loading fields into loading dialogs and error handling.
 * onViewCreated sets up the list and resets the async fields, then collects state changes in the
 * view lifecycle scope. invalidate rebuilds the models, and onDestroyView clears the list.
 */
package com.renvitro.ime.common.marvel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.renvitro.ime.common.R
import com.renvitro.ime.common.base.BaseViewInitFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class MarvelFragment<T : ViewBinding, VM : MarvelViewModel<*>> : BaseViewInitFragment<T>() {
    /**
     * Built once, on first access, by the subclass's epoxyController(). NONE skips locking, so
     * this field should only be read from the main thread.
     */
    val epoxyController: EpoxyController by lazy(LazyThreadSafetyMode.NONE) {
        epoxyController()
    }

    /**
     * Assigned in onViewCreated, so calling invalidate before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var recyclerView: EpoxyRecyclerView

    protected open val showLoading = true

    // 是否显示RecyclerView的越界滚动效果
    protected open val showOverScroll = false

    // 使用不可滚动的LinearLayoutManager
    protected open val useNoScrollLayoutManager = false

    // 为false时将RecyclerView的ItemAnimator置为null
    protected open val rvItemAnimator = false

    // loading防抖, 展示时间300ms不变才认为loading无误
    protected open val debounceLoading = false

    // 是否订阅初始state事件流变换
    protected open val subscribeInitialState = true

    protected abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain an EpoxyRecyclerView with the id recycler_view.
        recyclerView = view.findViewById(R.id.recycler_view)

        recyclerView.overScrollMode =
            if (showOverScroll) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER

        if (useNoScrollLayoutManager) {
            recyclerView.layoutManager = NoScrollLayoutManager(requireContext())
        }

        if (!rvItemAnimator) {
            recyclerView.itemAnimator = null
        }

        recyclerView.setController(epoxyController)

        // Subclasses may clear both async fields here. Together with drop(1) below, this stops a
        // state left over from an earlier view from showing its dialog or error again.
        viewModel.resetAsync()

        if (subscribeInitialState) {
            var flow = viewModel
                .stateFlow
                .drop(1)
                .map {
                    // Only these two fields are kept, so changes to other state fields never reach
                    // the handler below.
                    Pair(it.initAsync, it.loading)
                }

            if (debounceLoading) {
                // A pair is emitted only after 300 ms pass with no newer pair. For example,
                // Loading followed by Success 100 ms later emits only Success.
                flow = flow.debounce(300L)
            }

            flow.distinctUntilChanged().onEach { (initAsync, loading) ->
                when {
                    // Loading wins even if the other field has completed, e.g. initAsync Success
                    // with loading Loading still shows the dialog.
                    showLoading && (initAsync is Loading || loading is Loading) -> {
                        when {
                            // A Loading that carries a String value supplies the dialog text, and
                            // initAsync's value is checked first.
                            initAsync.invoke() is String -> showLoading(initAsync.invoke() as String)
                            loading.invoke() is String -> showLoading(loading.invoke() as String)
                            else -> showLoading()
                        }
                    }
                    // complete covers Success and Fail. If both fields are Uninitialized, nothing
                    // happens.
                    initAsync.complete || loading.complete -> {
                        // Loading响应需要统一关闭
                        if (showLoading) {
                            dismissLoading()
                        }
                        // If both fields failed, only initAsync's error is handled.
                        when (initAsync) {
                            is Fail -> handleException(initAsync.error)
                            else -> when (loading) {
                                is Fail -> handleException(loading.error)
                                else -> Unit
                            }
                        }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun invalidate() {
        recyclerView.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the list is cleared once the view is being torn down.
        recyclerView.clear()
    }

    abstract fun epoxyController(): EpoxyController

    private class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

        /**
         * Both overrides return false, so the list lays items out linearly but ignores scroll
         * gestures.
         */
        override fun canScrollVertically() = false

        override fun canScrollHorizontally() = false
    }
}
