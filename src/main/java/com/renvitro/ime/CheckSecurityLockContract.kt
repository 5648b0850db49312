/*
 * Activity result contract that launches the settings provider's PIN lock screen and returns true
 * only for RESULT_OK; the non-null assertion throws if the route cannot be resolved.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.common.router.toRoute

class CheckSecurityLockContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return toRoute<ISettingProvider>("/setting/default")!!.getPinLockIntentForResult(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
