/*
 * Runs the connecting screen. Once its view exists, it calls populateCachedSN on the injected
 * cipher on a background thread, then moves on. If the call succeeds, it goes to the bind screen.
 * If the call fails for any reason other than cancellation, it goes to the unavailable screen and
 * removes this screen from the back stack. The feedback link opens the settings route with a
 * feedback argument.
 */
package com.renvitro.ime.guardian

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.guardian.databinding.FragmentGuardianConnectBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class GuardianConnectFragment : BaseViewInitFragment<FragmentGuardianConnectBinding>(),
    KoinComponent {

    /**
     * Lazily resolved from Koin on first access, which happens inside the IO block below. The cast
     * there to Guardian throws for any other ISmCipher binding, and the catch then handles it like
     * any other failure.
     */
    private val smCipher by inject<ISmCipher>()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.bg_color_new)
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvFeedback.singleClick {
            withRoute("/setting/settingActivity")
                .withString("mavericks:arg", "feedbackAnyone").navigation()
        }

        // Bound to the view lifecycle, so destroying the view cancels this work instead of letting
        // it navigate later.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The call may block, so it runs on the IO dispatcher, and the navigation after it
                // resumes on the main thread.
                withContext(Dispatchers.IO) {
                    (smCipher as Guardian).populateCachedSN()
                }
                // Stops without navigating if the fragment was detached while the background work
                // ran.
                if (isDetached) return@launch
                navigate(GuardianConnectFragmentDirections.actionGuardianConnectFragmentToGuardianBindFragment())
            } catch (e: Exception) {
                // Cancellation is rethrown so that it propagates normally instead of being
                // reported as an unavailable service.
                if (e is CancellationException) throw e
                if (isDetached) return@launch
                // The failure is logged, then navigation goes through the activity with popUpTo
                // inclusive on this screen, so going back from the unavailable screen never
                // returns here.
                Timber.e(e)
                (requireActivity() as GuardianActivity).navigate(
                    R.id.guardianUnavailableFragment,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.guardianConnectFragment, true).build()
                )
            }
        }
    }
}
