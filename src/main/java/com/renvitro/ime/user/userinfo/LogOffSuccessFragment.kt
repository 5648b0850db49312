/*
 * Shows the screen after account log-off, counts down about three seconds and then opens the main
 * screen. onViewCreated sets the label, sends both back presses and the confirm button to
 * gotoMainPage, and starts a CountDownTimer. The timer updates the label each second and navigates
 * when it finishes. The confirm click and onDestroyView cancel the timer so it cannot navigate
 * again later.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.base.BaseActivity
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLogOffSuccessBinding
import com.renvitro.ime.user.login.QuickLoginHelper

class LogOffSuccessFragment : BaseFragment<FragmentLogOffSuccessBinding>() {
    private var countDownTimer: CountDownTimer? = null
    private lateinit var viewBinding: FragmentLogOffSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLogOffSuccessBinding.inflate(
        inflater, container, false
    ).also { binding -> viewBinding = binding }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? BaseActivity)?.let { activity ->
            activity.onPressBackListener = {
                gotoMainPage()
            }
        }

        viewBinding.apply {
            iKnowTv.text = getString(R.string.log_off_success_confirm_with_time,
                    (TOTAL_COUNT_DOWN/1000).toInt())
            iKnowTv.singleClick {
                // Cancelling first stops onFinish from calling gotoMainPage a second time.
                releaseCountdown()
                gotoMainPage()
            }
        }

        QuickLoginHelper.preLogin()
        startCountDown()
    }

    private fun startCountDown() {
        // Cancels any earlier timer so that only one is running at a time.
        releaseCountdown()

        // Subtracting 1 keeps the label at 3, 2, 1: the first tick sees about 2999 ms, and
        // 2999/1000+1 = 3. A full 3000 would show 4 at first.
        countDownTimer = object : CountDownTimer(TOTAL_COUNT_DOWN-1, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // getString needs an attached context, so ticks after the fragment is detached are
                // skipped.
                context?:return
                viewBinding.iKnowTv.text = getString(R.string.log_off_success_confirm_with_time,
                        millisUntilFinished / 1000 + 1)
            }

            override fun onFinish() {
                viewBinding.iKnowTv.text = getString(R.string.log_off_success_confirm)
                gotoMainPage()
            }
        }
        countDownTimer?.start()
    }

    private fun releaseCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun gotoMainPage() {
        (toRoute("/app/default") as IAppProvider?)?.run {
            startMain(requireContext(), true, MainTab.Chat)
        }
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseCountdown()
    }
    companion object {
        private const val TOTAL_COUNT_DOWN = 3000L
    }
}
