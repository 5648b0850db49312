/*
 * Shows the team-invitation guide screen and sets up the system bars through ImmersionBar; back
 * presses are swallowed because onBackPressed never calls super.
 */
package com.renvitro.ime.main.team

import android.view.WindowManager
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.main.databinding.ActivityTeamInvitationGuideBinding
import com.gyf.immersionbar.ImmersionBar

class TeamInvitationGuideActivity :
    BaseViewInitActivity<ActivityTeamInvitationGuideBinding>() {

    /**
     * Content is not inset for the system bars, and the keyboard pans the window instead of
     * resizing it.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    override fun onBackPressed() {
        // Back navigation is ignored on this screen
    }
}
