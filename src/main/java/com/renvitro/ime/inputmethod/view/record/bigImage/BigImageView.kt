/*
 * Shows the chat record view model's image and video records, in reverse order, in a ViewPager2.
 * It opens on the page whose index matches the model's currentRecord. initViewModel runs the
 * setup. Each page change tells the adapter which page was left, shows the video controls only for
 * video pages and refreshes the image counter. Turning the screen off also reports the current
 * page to the adapter, and detaching from the window stops the screen listener and releases all
 * players.
 */
@file:OptIn(InternalMavericksApi::class)

package com.renvitro.ime.inputmethod.view.record.bigImage

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ancestors
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.ScreenLockHelper
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.view.ExtensionAreaLayout
import com.renvitro.ime.inputmethod.view.record.ChatRecordViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager

class BigImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExtensionAreaLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initViews, so the page callback and updateGridImage depend on initViews having
     * run.
     */
    private lateinit var bigImageAdapter: BigImagePagerAdapter

    /**
     * Position in the adapter's items, not a record index; stays 0 when currentRecord is not
     * found.
     */
    private var currentPosition: Int = 0

    // Shares the view model owned by the nearest ancestor that is a ViewModelStoreOwner
    private val viewModel: ChatRecordViewModel by lifecycleAwareLazy(this) {
        // Walks the parent chain and uses the first ViewModelStoreOwner, so this throws if it is
        // read before the view is attached under one.
        val owner = ancestors.firstOrNull { it is ViewModelStoreOwner } as? ViewModelStoreOwner
            ?: throw IllegalArgumentException(
                "NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!"
            )
        // Keyed by the class's qualified name, so views under the same owner share one instance.
        val model = getOrCreate(ChatRecordViewModel::class, owner, ChatRecordViewModel::class.qualifiedName!!)
        // Links the model's state updates to invalidateState for this view.
        model._internal(this) {
            invalidateState()
        }
        model
    }

    private val screenLockHelper by lazy { ScreenLockHelper(context) }

    private val bigImagePager: ViewPager2
    private val muteIv: ImageView
    private val closeIv: ImageView
    private val videoControlGroup: Group
    private val currentPositionTv: TextView
    private val totalTv: TextView
    private val gridCountGroup: Group

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The layout must be inflated into this view before the getViewById calls below can find
        // its children.
        inflate(context, R.layout.ime_view_big_image, this)
        bigImagePager = getViewById(R.id.bigImagePager) as ViewPager2
        muteIv = getViewById(R.id.muteIv) as ImageView
        closeIv = getViewById(R.id.closeIv) as ImageView
        videoControlGroup = getViewById(R.id.videoControlGroup) as Group
        currentPositionTv = getViewById(R.id.currentPositionTv) as TextView
        totalTv = getViewById(R.id.totalTv) as TextView
        gridCountGroup = getViewById(R.id.gridCountGroup) as Group
    }

    override fun initViewModel() {
        initViews()
    }

    private fun initViews() {
        closeIv.singleClick {
            funcModeSwitcher.switchToPrevious()
        }
        // The first icon comes from the saved preference.
        muteIv.setImageResource(
            if (Instances.userPreference.videoMute) {
                R.drawable.ic_sound_off
            } else {
                R.drawable.ic_sound_on
            }
        )
        muteIv.singleClick {
            // Flips the global player mute flag, saves it, then redraws the icon from the new
            // flag.
            GSYVideoManager.instance().isNeedMute = !GSYVideoManager.instance().isNeedMute
            Instances.userPreference.videoMute = GSYVideoManager.instance().isNeedMute
            muteIv.setImageResource(
                if (GSYVideoManager.instance().isNeedMute) {
                    R.drawable.ic_sound_off
                } else {
                    R.drawable.ic_sound_on
                }
            )
        }

        val records = viewModel.getCurrentImageVideoRecords().reversed()

        // For example, with record indexes "a", "b", "c" and currentRecord "b", recordIndex is 1;
        // with no match it is -1 and the position is not changed.
        val recordIndex = records.indexOfFirst {
            it.index == viewModel.currentRecord
        }
        if (recordIndex != -1) {
            currentPosition = recordIndex
        }
        // The adapter's callback closes the preview in the same way as the close button.
        bigImageAdapter = BigImagePagerAdapter {
            funcModeSwitcher.switchToPrevious()
        }
        bigImagePager.offscreenPageLimit = 1
        bigImagePager.adapter = bigImageAdapter
        bigImagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // currentPosition still holds the page being left at this point, so the adapter is
                // told about the old page before the value is replaced.
                bigImageAdapter.onPageChanged(currentPosition)
                currentPosition = position
                // View type 1 marks a video page; other types hide the video controls.
                videoControlGroup.isVisible = bigImageAdapter.getItemViewType(currentPosition) == 1
                updateGridImage()
            }
        })
        bigImageAdapter.items = records
        bigImageAdapter.notifyDataSetChanged()
        // false jumps straight to the page with no scroll animation.
        bigImagePager.setCurrentItem(currentPosition, false)
        videoControlGroup.isVisible = bigImageAdapter.getItemViewType(currentPosition) == 1
        // updateGridImage indexes the items, so it would throw on an empty list.
        if (records.isNotEmpty()) updateGridImage()
        screenLockHelper.begin(object : ScreenLockHelper.SimpleScreenStateListener() {
            override fun onScreenOff() {
                // Reports the current page to the adapter in the same way as leaving it.
                bigImageAdapter.onPageChanged(currentPosition)
            }
        })
    }

    private fun updateGridImage() {
        // Only BigImageEntryEntry carries a grid count. For example, currentPosition 2 and
        // totalCount 4 show "3" and "/4".
        when (val item = bigImageAdapter.items[currentPosition]) {
            is BigImageEntryEntry -> {
                if (item.totalCount > 1) {
                    gridCountGroup.isVisible = true
                    currentPositionTv.text = (item.currentPosition + 1).toString()
                    totalTv.text = "/${item.totalCount}"
                } else {
                    gridCountGroup.isVisible = false
                }
            }
            else -> {
                gridCountGroup.isVisible = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the listener started in initViews and releases every video player.
        screenLockHelper.unregisterListener()
        GSYVideoManager.releaseAllVideos()
    }
}
