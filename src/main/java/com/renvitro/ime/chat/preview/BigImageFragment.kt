/*
 * Shows a full-screen swipeable pager over the chat view model's image and video records. It opens
 * on the view model's current record. For image entries that belong to a group of more than one,
 * it shows a counter such as "3/4". The close button and the adapter's callback both navigate up.
 * Video playback is paused with the fragment and released when its view is destroyed.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.chat.databinding.FragmentBigImageBinding
import com.renvitro.ime.chat.one.ChatRecordViewModel
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.shuyu.gsyvideoplayer.GSYVideoManager

class BigImageFragment : MarvelFragment<FragmentBigImageBinding, ChatRecordViewModel>() {
    override val viewModel: ChatRecordViewModel by existingViewModel()

    /**
     * Created in onViewCreated, so members that use it only work after the view exists.
     */
    private lateinit var bigImagePreviewAdapter: BigImagePreviewPagerAdapter

    /**
     * The pager position of the page on screen. It is read by the page callback before it is
     * overwritten, so the adapter is told about the outgoing page.
     */
    private var currentPosition: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bigImagePreviewAdapter =
            BigImagePreviewPagerAdapter { findNavController().navigateUp() }
        with(binding) {
            // The pager shows the records in reverse order, and every position below refers to
            // this reversed list.
            val items = viewModel.currentImageVideoRecords.reversed()

            // The fragment must only be opened while a record is selected, because a null here
            // throws.
            val recordIndex = viewModel.currentRecord!!.index
            var idx = -1
            for (i in items.indices) {
                if (recordIndex == items[i].index) {
                    idx = i
                    break
                }
            }
            // If no match is found, the pager starts at 0. For example, a match at reversed
            // position 3 of 5 opens the fourth page.
            if (idx != -1) currentPosition = idx

            closeIv.setOnClickListener { findNavController().navigateUp() }
            bigImagePager.apply {
                offscreenPageLimit = 1
                adapter = bigImagePreviewAdapter
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // notify the previously shown page before switching
                        bigImagePreviewAdapter.onPageChanged(currentPosition)
                        currentPosition = position
                        updateGridImageCount()
                    }
                })

            }
            // Items are assigned before the pager jumps, so updateGridImageCount can index the
            // list once a page is selected.
            bigImagePreviewAdapter.apply {
                this.items = items
                notifyDataSetChanged()
            }
            bigImagePager.setCurrentItem(currentPosition, false)
        }
    }

    private fun updateGridImageCount() = with(binding) {
        val entry = bigImagePreviewAdapter.items[currentPosition]
        if (entry is BigImageEntry) {
            if (entry.totalCount > 1) {
                gridCountGroup.visibility = View.VISIBLE
                // The entry's position is zero-based. A value of 2 with totalCount 4 displays "3"
                // and "/4".
                currentPositionTv.text = (entry.currentPosition + 1).toString()
                totalTv.text = "/${entry.totalCount}"
            } else {
                gridCountGroup.visibility = View.GONE
            }
        } else {
            gridCountGroup.visibility = View.GONE
        }
    }

    override fun epoxyController(): EpoxyController = stateController {

    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All videos are released once the pager's views are gone.
        GSYVideoManager.releaseAllVideos()
    }
}
