/*
 * Guides the user through two setup steps for this input method, next to an auto-scrolling,
 * looping image carousel. onCreate wires the two step buttons, the close button and the pager.
 * checkButtonState runs on every resume and on each input-method change: it enables each step from
 * the current system state and leaves through jump once both steps are done. After step one, a
 * main-looper Handler polls with checkRunnable and starts GuideActivity again once
 * checkInputChosen turns true.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.checkInputChosen
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.startChooseInput
import com.renvitro.ime.common.utils.startSetDefaultInput
import com.renvitro.ime.common.utils.observer.InputMethodChangedObserver
import com.renvitro.ime.common.view.showGuideTextDialog
import com.renvitro.ime.databinding.ActivityGuideBinding
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.main.start.StartViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinScopeComponent

class GuideActivity : BaseViewInitActivity<ActivityGuideBinding>() {

    /**
     * Built through the Koin factory from the application's scope; only jump reads it, for the
     * cached SN.
     */
    private val viewModel: StartViewModel by lifecycleAwareLazy(this) {
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            StartViewModel::class.java.name,
            this,
            StartViewModel::class,
            EmptyMavericksState::class
        )
    }

    companion object {
        /**
         * Message code handled by handle, which opens the default-input picker; onResume and
         * onPause drop any pending message with this code.
         */
        const val SetDefaultInput = 4
    }

    /**
     * Last selected pager position, counting the padding copies; onPageSelected compares it to the
     * new position to tell wrap-around jumps from real page changes.
     */
    private var currentPos = 0
    private var autoScroll: Job? = null
    private val autoScrollInterval = 3000L
    private var isDirectFinish = false
    /**
     * Stays true until the first onResume has run checkButtonState, so the reminder dialog can't
     * appear on the first pass.
     */
    private var isFirst = true
    /**
     * Positions 0 and 5 copy the last and first real images, so the real pages sit at 1 to 4 and
     * itemCount is 6; the looping logic and the indicator mapping depend on this padding.
     */
    internal val mAdapter by lazy {
        GuideViewPagerAdapter(
            listOfNotNull(
                ContextCompat.getDrawable(this, R.drawable.ic_guide_4),
                ContextCompat.getDrawable(this, R.drawable.ic_guide_1),
                ContextCompat.getDrawable(this, R.drawable.ic_guide_2),
                ContextCompat.getDrawable(this, R.drawable.ic_guide_3),
                ContextCompat.getDrawable(this, R.drawable.ic_guide_4),
                ContextCompat.getDrawable(this, R.drawable.ic_guide_1)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the "dismiss" argument, jump only finishes instead of routing onward.
        isDirectFinish = intent.getStringExtra(Mavericks.KEY_ARG) == "dismiss"
        binding.stepOneTv.singleClick {
            startChooseInput(this@GuideActivity)
            startActivity<OpenImeGuideActivity>()
            // Polling starts a second later, while the user is in the system picker.
            handle.postDelayed(checkRunnable, 1000)
        }
        binding.stepTwoTv.singleClick {
            toast(getString(R.string.check_input_method_tip))
            startSetDefaultInput(this@GuideActivity)
        }
        binding.ivClose.singleClick {
            jump()
        }
        initViewPager(binding.vpGuide)
        lifecycle.addObserver(InputMethodChangedObserver(this@GuideActivity) {
            checkButtonState()
        })
    }

    private fun initViewPager(viewPager: ViewPager2) {
        viewPager.adapter = mAdapter
        viewPager.setPageTransformer(GuideViewPageTransformer())
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // These locals shadow the field isFirst. They flag the silent jumps from a padding
                // copy: 5→1 or 0→4. The indicator already moved when the copy was selected, so it
                // is left alone.
                val isFirst = position == 1 && currentPos == mAdapter.itemCount - 1
                val isLast = position == mAdapter.itemCount - 2 && currentPos == 0
                if (!isFirst && !isLast && position != currentPos) {
                    binding.indicator.setSelectedPosition(
                        when (position) {
                            // Worked mapping with 6 items: position 0 shows dot 3, position 5
                            // shows dot 0, and positions 1 to 4 show dots 0 to 3.
                            0 -> mAdapter.itemCount - 3
                            mAdapter.itemCount - 1 -> 0
                            else -> position - 1
                        }
                    )
                }
                currentPos = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The jump waits for idle so it doesn't cut into a running scroll animation; it
                // swaps a copy for the identical real page without animation.
                if (state != ViewPager2.SCROLL_STATE_IDLE) return;
                if (currentPos == 0) {
                    viewPager.setCurrentItem(mAdapter.itemCount - 2, false)
                } else if (currentPos == mAdapter.itemCount - 1) {
                    viewPager.setCurrentItem(1, false)
                }
            }
        })
        // Child 0 of ViewPager2 is its internal RecyclerView. A touch pauses auto-scroll and
        // lifting restarts the full interval. Returning false leaves swiping to the pager.
        viewPager.getChildAt(0).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoScroll()
                }
                MotionEvent.ACTION_UP -> {
                    startAutoScroll()
                }
            }
            false
        }
        // Starts on the first real page rather than its copy at 0.
        viewPager.setCurrentItem(1)
        startAutoScroll()
    }

    private fun stopAutoScroll() {
        autoScroll?.cancel()
    }

    private fun startAutoScroll() {
        autoScroll?.cancel()
        // Cancelling first keeps one loop at most. The IO coroutine only waits; each page step
        // switches to Main before touching the view, and lifecycleScope ends the loop on destroy.
        autoScroll = lifecycleScope.launch(Dispatchers.IO) {
            delay(autoScrollInterval)
            while (true) {
                withContext(Dispatchers.Main) {
                    binding.vpGuide.run {
                        // Never steps past the last copy; once scrolling settles there, the idle
                        // handler moves the pager back to position 1.
                        if (currentItem + 1 < mAdapter.itemCount) {
                            setCurrentItem(currentItem + 1, true)
                        }
                    }
                }
                delay(autoScrollInterval)
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.bg_color_new)
            .init()
    }

    override fun onResume() {
        super.onResume()
        handle.removeMessages(SetDefaultInput)
        checkButtonState()
        // Cleared after the first checkButtonState, so later resumes may show the reminder dialog.
        if (isFirst) isFirst = false
        startAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        handle.removeMessages(SetDefaultInput)
        stopAutoScroll()
    }

    override fun onDestroy() {
        handle.removeCallbacks(checkRunnable)
        // Clearing with null also removes checkRunnable posts and SetDefaultInput messages.
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun checkButtonState() {
        // Step one stays enabled while checkInputChosen is false; the close button appears only
        // after that.
        binding.stepOneTv.isEnabled = !checkInputChosen(this@GuideActivity)
        binding.ivClose.isVisible = checkInputChosen(this@GuideActivity)
        // Step two is enabled only once step one is done and checkUseInput is still false.
        binding.stepTwoTv.isEnabled = checkInputChosen(this@GuideActivity) && !checkUseInput(this@GuideActivity)
        stepTextEndDrawable(binding.stepOneTv)
        stepTextEndDrawable(binding.stepTwoTv)
        // Both buttons are disabled only when checkInputChosen and checkUseInput are both true, so
        // setup is finished: the guide is marked as shown for a logged-in user, then the screen
        // leaves.
        if (!binding.stepOneTv.isEnabled && !binding.stepTwoTv.isEnabled) {
            if (commonPreference.isLogin) {
                DataSourceManager.userComponent.userMutablePreference
                    .isShowedSetInputMethodGuide = true
            }
            jump()
        } else if (binding.stepOneTv.isEnabled && !binding.stepTwoTv.isEnabled && !isFirst) {
            showGuideTextDialog(
                content = getString(R.string.settings_description_imewarmlytips),
                onCancel = {
                    startChooseInput(this@GuideActivity)
                    startActivity<OpenImeGuideActivity>()
                    handle.post(checkRunnable)
                    true
                }
            )
        }
    }

    /**
     * Enabled steps get the arrow tinted white; disabled steps get the arrow as the resource
     * supplies it.
     */
    private fun stepTextEndDrawable(textView: TextView) {
        if (textView.isEnabled) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(this, R.drawable.ic_arrow_right_gray)?.apply {
                    setTint(Color.WHITE)
                },
                null
            )
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_right_gray, 0
            )
        }
    }

    /**
     * Bound to the main looper, so its callbacks and checkRunnable run on the UI thread.
     */
    private val handle = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SetDefaultInput) {
                startSetDefaultInput(this@GuideActivity)
            }
        }
    }

    /**
     * Re-posts itself every 500 ms until checkInputChosen is true. Removing its own callbacks then
     * drops a duplicate copy that the button and the dialog may both have queued. Only onDestroy
     * stops it earlier.
     */
    private val checkRunnable = object : Runnable {
        override fun run() {
            if (checkInputChosen(this@GuideActivity)) {
                startActivity<GuideActivity>()
                handle.removeCallbacks(this)
            } else {
                handle.postDelayed(this, 500)
            }
        }
    }

    /**
     * Routes onward unless isDirectFinish is set, and the activity finishes on every path. A
     * private deployment without a custom business server goes to server configuration. A missing
     * cached SN logs out and opens the guardian screen. Otherwise the main screen opens through
     * IAppProvider.
     */
    private fun jump() {
        if (!isDirectFinish) {
            if (commonPreference.isTguardPrivate && commonPreference.customBusinessServer
                    .isNullOrEmpty()
            ) {
                withRoute("/config/ConfigureServerActivity")
                    .withString(Mavericks.KEY_ARG, "configureServerFragment")
                    .navigation()
                finish()
                return
            } else if (viewModel.getCachedSN().isNullOrEmpty()) {
                DataSourceManager.userLogout("guardian is unavailable or sn is changed")
                toRoute("/guardian/guardianActivity")
            } else {
                (toRoute("/app/default") as? IAppProvider)?.startMain(this)
            }

        }
        finish()
    }
}

// Starts the given activity, adding FLAG_ACTIVITY_NEW_TASK when not called from an activity
private inline fun <reified T : Activity> Context.startActivity() {
    val intent = Intent()
    intent.setClass(this, T::class.java)
    // Inside GuideActivity the receiver is an Activity, so no flag is added there.
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}
