/*
 * Hosts the account safety screen on the shared base activity and turns its watermark off.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.user.databinding.ActivityAccountSafeBinding

class AccountSafeActivity : BaseViewInitActivity<ActivityAccountSafeBinding>() {
  override fun waterMarkEnabled(): Boolean = false
}
