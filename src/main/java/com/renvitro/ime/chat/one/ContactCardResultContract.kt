/*
 * Activity result contract that opens the dept contact screen for a given contact id and reports
 * only whether that screen finished with RESULT_OK.
 */
package com.renvitro.ime.chat.one

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.core.LogisticsCenter
import com.renvitro.ime.common.router.withRoute

class ContactCardResultContract : ActivityResultContract<Long, Boolean>() {

    override fun createIntent(context: Context, input: Long): Intent {
        return withRoute("/main/deptContactActivity")
            .withLong("contactable", input)
            .let {
                // completion resolves the route's destination class, which the Intent constructor
                // needs, and the route's extras, including contactable, are copied across.
                LogisticsCenter.completion(it)
                Intent(context, it.destination).apply {
                    putExtras(it.extras)
                }
            }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other result code, including cancel, gives false, and the returned intent is
        // ignored.
        return resultCode == Activity.RESULT_OK
    }
}
