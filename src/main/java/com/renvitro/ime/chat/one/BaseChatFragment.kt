/*
 * Base fragment for chat lists. It sets up the RecyclerView layout manager and tracks scroll state
 * and the first visible position. Scroll activity becomes a debounced stream of receipt indexes
 * taken from fully visible message views. Subclasses supply the stack and reverse flags and handle
 * every Epoxy model build, and the first build scrolls to position 0. Popup menus are placed using
 * the list's window Y and are dismissed on scroll-to-latest and on destroy.
 */
package com.renvitro.ime.chat.one

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.renvitro.ime.common.extensions.getLinearLayoutManager
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.utils.time.ChatRecordTimeFormatter
import com.renvitro.ime.common.view.ChatPopupMenu
import com.renvitro.ime.res.chat.model.IdenticalMsg
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

abstract class BaseChatFragment<T : ViewBinding, VM : MarvelViewModel<*>> : MarvelFragment<T, VM>() {
    /**
     * Space left below the first visible item after a layout pass: list height minus bottom
     * padding minus that item's bottom, e.g. 1000 - 20 - 300 = 680. It keeps its old value when no
     * view is found at that position.
     */
    var listUnfilledHeight: Int = 0
    protected var firstVisibleItemPosition: Int = 0
    protected var firstVisibleItemOffset: Int = 0
    protected var rvScrollState: Int = 0

    protected var popupMenu: ChatPopupMenu? = null

    protected val timeFormatter: ChatRecordTimeFormatter by lazy {
        ChatRecordTimeFormatter(requireContext())
    }

    /**
     * Three minutes, or 180000 ms.
     */
    protected val chatItemInterval = 3.minutes.inWholeMilliseconds

    protected abstract val isStackFromEnd: Boolean

    protected abstract val isReverseLayout: Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    /**
     * One extra buffer slot lets tryEmit succeed from the non-suspending scroll callbacks while a
     * collector is busy. Once that slot is full, further signals are dropped, which loses nothing
     * because the signal carries no data.
     */
    private val sendReceiptSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Emits only after signals have stopped for one second and the list is idle, and skips the
     * null that completelyReadItem returns when there is nothing to report.
     */
    protected val msgReceiptFlow: Flow<List<String>> = sendReceiptSignal.debounce(1.seconds)
        .filter {
            rvScrollState == RecyclerView.SCROLL_STATE_IDLE
        }
        .mapNotNull {
            completelyReadItem()
        }

    private lateinit var scrollToBottomListener: OnModelBuildFinishedListener

    private fun initRecyclerView() {
        recyclerView.layoutManager =
            object : LinearLayoutManager(requireActivity()) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    // 记录列表中未被条目填满的高度
                    findViewByPosition(findFirstVisibleItemPosition())?.let {
                        listUnfilledHeight =
                            recyclerView.height - recyclerView.paddingBottom - it.bottom
                    }
                }
            }.apply {
                // Read while onViewCreated runs, so subclass overrides must already return their
                // values by then.
                stackFromEnd = isStackFromEnd
                reverseLayout = isReverseLayout
            }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                rvScrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                getLinearLayoutManager(recyclerView)?.let {
                    firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                }
                // Every scroll callback signals, and the debounce in msgReceiptFlow collapses
                // bursts into one check.
                sendReceiptSignal.tryEmit(Unit)
            }
        })

        // The field lives with the fragment instance rather than its view, so a recreated view
        // does not register the one-shot listener again.
        if (!::scrollToBottomListener.isInitialized) {
            // 首次构建模型后滚动到最新条目，随后移除该监听
            scrollToBottomListener = OnModelBuildFinishedListener {
                recyclerView.scrollToPosition(0)
                epoxyController.removeModelBuildListener(scrollToBottomListener)
            }
            epoxyController.addModelBuildListener(scrollToBottomListener)
        }

        //添加更新数据callback
        epoxyController.addModelBuildListener {
            modelBuildListener(it)
        }
    }

    abstract fun modelBuildListener(it: DiffResult)

    /**
     * Checks adapter positions from the first to the last completely visible item. With no layout
     * manager both ends default to 0, and an empty list gives -1..-1, which finds no holder. The
     * method returns null instead of an empty list so that mapNotNull drops it.
     */
    fun completelyReadItem(): List<String>? {
        val firstVisibleItem =
            getLinearLayoutManager(recyclerView)?.findFirstCompletelyVisibleItemPosition() ?: 0
        val lastVisibleItem =
            getLinearLayoutManager(recyclerView)?.findLastCompletelyVisibleItemPosition() ?: 0
        return buildList {
            for (position in firstVisibleItem..lastVisibleItem) {
                val holderView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                if (holderView is IdenticalMsg) {
                    val index = holderView.index
                    // Only IdenticalMsg views with a non-null index that still need a receipt
                    // contribute.
                    if (index != null && holderView.needSendReceipt) {
                        add(index)
                    }
                }
            }
        }.takeIf {
            it.isNotEmpty()
        }
    }

    //todo:如果进入页面不滚动，点击弹出时是否有偏差
    fun showPopupMenu(
        anchorView: View,
        menus: List<Pair<Int, Int>>,
        disableSet: Set<Int> = emptySet(),
        menuItemClickListener: (Int) -> Unit
    ) {
        val location = IntArray(2)
        recyclerView.getLocationInWindow(location)
        popupMenu = ChatPopupMenu(requireContext(), menus, menuItemClickListener).apply {
            addDisableMenu(disableSet)
            // Passes the list's window Y, which is index 1 of getLocationInWindow.
            show(anchorView, location[Location_Y])
        }
    }

    fun dismissPopup() {
        popupMenu?.dismiss()
    }

    open fun scrollToLatestItem() {
        recyclerView.run {
            // Waits 50 ms, then scrolls and re-signals so that receipts are computed for the items
            // that have just become visible. The popup is dismissed at once, before the delayed
            // scroll.
            postDelayed({
                scrollToPosition(0)
                sendReceiptSignal.tryEmit(Unit)
            },50)
        }
        dismissPopup()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissPopup()
    }

    companion object {
        private const val Location_Y = 1
    }
}
