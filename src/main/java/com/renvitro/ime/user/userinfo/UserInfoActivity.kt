/*
 * Activity built on the user info binding, with the immersion bar and the watermark both turned
 * off.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.user.databinding.ActivityUserInfoBinding

class UserInfoActivity : BaseViewInitActivity<ActivityUserInfoBinding>() {
    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun waterMarkEnabled(): Boolean = false
}
