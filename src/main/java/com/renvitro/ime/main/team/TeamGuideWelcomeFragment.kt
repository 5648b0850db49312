package com.renvitro.ime.main.team

import android.os.Bundle
import android.view.View
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.databinding.FragmentTeamGuideWelcomeBinding
import kotlin.LazyThreadSafetyMode

class TeamGuideWelcomeFragment : BaseViewInitFragment<FragmentTeamGuideWelcomeBinding>() {

    private val teamName: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("teamName") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTeamName.text = teamName
        binding.btnComplete.singleClick {
            gotoAvatarGuide()
        }
        binding.tvSkip.singleClick {
            gotoAvatarGuide()
        }
    }

    private fun gotoAvatarGuide() {
        requireActivity().finish()
    }
}
