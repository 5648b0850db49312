/*
 * Hosts the camera navigation graph with the watermark turned off, and loads a Koin module that
 * binds CameraViewModel in the user scope. After the enter animation finishes, it passes that
 * event to the first fragment in the nav host, but only if that fragment is a CameraFragment.
 */
package com.renvitro.ime.camera

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.data.cross.di.UserScope

import org.koin.core.component.KoinComponent
import org.koin.dsl.module

class CameraActivity : BaseNavHostActivity(), KoinComponent {
    private val cameraModule = module {
        scope<UserScope> {
            factory { CameraViewModel(get(), get(), get()) }
        }
    }

    override val navGraphId: Int
        get() = R.navigation.nav_camera

    override fun waterMarkEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The module is loaded before super.onCreate, because fragments restored or created there
        // may already need to resolve CameraViewModel.
        getKoin().loadModules(listOf(cameraModule))
        super.onCreate(savedInstanceState)
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        val childFragmentManager =
            binding.navHost.getFragment<NavHostFragment>().childFragmentManager
        val currentFragment = childFragmentManager.fragments.firstOrNull()
        (currentFragment as? CameraFragment)?.onEnterAnimationComplete()
    }
}
