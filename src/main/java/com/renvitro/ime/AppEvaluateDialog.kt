/*
 * Shows a non-cancelable rating dialog whose steps follow the star bar: Init first, then
 * Evaluating for under five stars or ToMarket for exactly five, and GainReward after the app store
 * visit. Confirm reads curStep to submit feedback, open the store, or close. A coroutine started
 * in init watches the lifecycle owner; when it reaches STARTED again after the store was opened
 * from ToMarket with five stars, it claims the reward, shows the new premium expiry and refreshes
 * rights. The init block reads rootView only once isJumpMarket is true, and only a bound layout
 * can set it.
 */
package com.renvitro.ime

import android.content.Context
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.AppEvaluateUtil
import com.renvitro.ime.common.utils.IntentUtils
import com.renvitro.ime.common.utils.time.TeamDetailTimeFormatter
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.databinding.DialogAppEvaluateBinding
import com.renvitro.ime.datasource.di.DataSourceManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.days
import org.koin.core.component.KoinComponent
import timber.log.Timber

class AppEvaluateDialog(private val context: Context, private val lifecycle: LifecycleOwner) {

    /**
     * Assigned in the CommonDialog layout callback, so touching it before the dialog has bound its
     * view throws.
     */
    private lateinit var rootView: DialogAppEvaluateBinding
    private val timeFormatter by lazy { TeamDetailTimeFormatter(context) }
    /**
     * These getters have no backing field, so each access reads DataSourceManager.userComponent
     * again rather than keeping one instance.
     */
    private val userPreference
        get() = DataSourceManager.userComponent.userMutablePreference

    private val userRepo
        get() = DataSourceManager.userComponent.userRepo

    private val planRepo
        get() = DataSourceManager.userComponent.planRepo
    private val rolePermissionRepo
        get() = DataSourceManager.userComponent.rolePermissionRepo

    /**
     * Chooses what the confirm button does; it changes only through updateDialog.
     */
    private var curStep = EvaluateStep.Init
    /**
     * True only between confirm on ToMarket and the next updateDialog call, which is the window in
     * which a return to STARTED grants the reward.
     */
    private var isJumpMarket = false

    private val dialog = CommonDialog(context, null, false).setCancelable(false).setResId(R.layout.dialog_app_evaluate) { view, _ ->
        rootView = DialogAppEvaluateBinding.bind(view)
        bindDialogView()
        updateDialog(EvaluateStep.Init)
    }

    private fun bindDialogView() {
        rootView.tvCancel.singleClick {
            // Cancel clears AppEvaluateUtil, whereas the confirm paths record the rating through
            // updateShowTime.
            AppEvaluateUtil.clear()
            dialog.dismiss()
        }
        rootView.tvConfirm.singleClick {
            when (curStep) {
                EvaluateStep.Evaluating -> {
                    AppEvaluateUtil.updateShowTime(rootView.rbRating.rating)
                    val content = rootView.etContent.text.toString()
                    // Blank feedback closes the dialog without a network call; the rating is
                    // already recorded above.
                    if (content.isEmpty()) {
                        dialog.dismiss()
                        return@singleClick
                    }
                    // If submitFeedBack throws, the exception goes to this handler, so the dismiss
                    // and toast that follow are skipped.
                    val handler = (context.applicationContext as KoinComponent).getKoin().get<CoroutineExceptionHandler>()
                    lifecycle.lifecycleScope.launch(handler) {
                        userRepo.submitFeedBack(content, emptyList())
                        dialog.dismiss()
                        context.toast(R.string.mine_toast_feedbacksubmitted)
                    }
                }

                EvaluateStep.ToMarket -> {
                    AppEvaluateUtil.updateShowTime(rootView.rbRating.rating)
                    isJumpMarket = true
                    jumpMarket()
                }

                EvaluateStep.GainReward -> {
                    dialog.dismiss()
                }

                else -> {
                }
            }
        }
        // The event is handed to the bar first, so its rating already reflects this touch when
        // ACTION_UP is checked below.
        rootView.rbRating.setOnTouchListener { _, event ->
            rootView.rbRating.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_DOWN) {
                rootView.rbRating.setMinimumStars(1F)
            } else if (event.action == MotionEvent.ACTION_UP) {
                // Only a full five stars leads to the store; 4.5 or less asks for written
                // feedback.
                if (rootView.rbRating.rating == 5F) {
                    updateDialog(EvaluateStep.ToMarket)
                } else {
                    updateDialog(EvaluateStep.Evaluating)
                }
            }
            false
        }
    }

    /**
     * premiumExpiration is read only by GainReward, so other steps can rely on the default.
     */
    private fun updateDialog(step: EvaluateStep, premiumExpiration: Long = 0) {
        curStep = step
        // Resetting here means any step change, including re-rating after the store was opened,
        // cancels a pending reward.
        isJumpMarket = false
        when (step) {
            EvaluateStep.Evaluating -> {
                rootView.rbRating.isVisible = true
                rootView.tvTip.isVisible = false
                rootView.etContent.isVisible = true
                // Cleared each time the step is entered, so moving between ratings discards typed
                // text.
                rootView.etContent.setText("")
                rootView.tvCancel.isVisible = true
                rootView.tvConfirm.isVisible = true
                rootView.tvConfirm.text = rootView.getString(R.string.guide_button_gotoratingsubmit_1_4stars)
                rootView.tvGuideMarket.isVisible = false
            }

            EvaluateStep.ToMarket -> {
                rootView.rbRating.isVisible = true
                rootView.tvTip.isVisible = false
                rootView.etContent.isVisible = false
                rootView.tvCancel.isVisible = true
                rootView.tvConfirm.isVisible = true
                rootView.tvConfirm.text = rootView.getString(R.string.guide_button_gotorating_5stars)
                rootView.tvGuideMarket.isVisible = true
                rootView.tvGuideMarket.text = rootView.getString(R.string.guide_description_androidgotorating_5stars)
            }

            EvaluateStep.GainReward -> {
                rootView.rbRating.isVisible = false
                rootView.tvTip.isVisible = false
                rootView.etContent.isVisible = false
                rootView.tvCancel.isVisible = false
                rootView.tvConfirm.isVisible = true
                rootView.tvConfirm.text = rootView.getString(R.string.guide_button_gotoratingaddbenefits_5stars)
                rootView.tvGuideMarket.isVisible = true
                rootView.tvGuideMarket.text = rootView.getString(
                    R.string.guide_description_gotoratingaddbenefits_5stars,
                    timeFormatter.format(premiumExpiration)
                )
            }

            // No buttons are shown, so the user must touch the bar to move on.
            EvaluateStep.Init -> {
                rootView.rbRating.isVisible = true
                rootView.tvTip.isVisible = true
                rootView.etContent.isVisible = false
                rootView.tvCancel.isVisible = false
                rootView.tvConfirm.isVisible = false
                rootView.tvGuideMarket.isVisible = false
            }

            else -> {
            }
        }
    }

    private fun jumpMarket() {
        IntentUtils.openAppMarket(context, context.packageName)
    }


    fun show() {
        dialog.show()
    }


    init {
        // On returning from the app market after a 5-star rating, grant the reward
        lifecycle.lifecycleScope.launch {
            // The block runs every time the owner enters STARTED, including the first time and
            // each return from the store.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                Timber.d("监听页面状态 whenStarted")
                // All three must hold: the store was opened, the step is still ToMarket and the
                // rating is still five.
                if (!isJumpMarket || curStep != EvaluateStep.ToMarket || rootView.rbRating.rating != 5F) {
                    return@repeatOnLifecycle
                }
                try {
                    planRepo.gainAppEvaluateReward()
                    val selfie = userPreference.getSelfie()
                    if (selfie != null) {
                        // The three days are added to whichever is later, now or the current
                        // expiry: an expired plan gives now plus 3 days, while one ending 10 days
                        // from now gives 13 days from now.
                        val begin = if (selfie.premiumExpiration < System.currentTimeMillis()) System.currentTimeMillis() else selfie.premiumExpiration
                        val dataLong = begin + 3.days.inWholeMilliseconds
                        // updateDialog also clears isJumpMarket, so a later return to STARTED
                        // skips this block.
                        updateDialog(EvaluateStep.GainReward, dataLong)
                        rolePermissionRepo.updatePersonalRights(true)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that leaving STARTED still stops the block
                    // instead of showing a toast.
                    if (e is CancellationException) throw e
                    context.toast(e.message)
                }
            }
        }
    }

}
