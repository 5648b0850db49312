/*
 * Activity result contract that opens the camera route with action 1 and the Long input as
 * "contactable", and reports true only when the activity returns RESULT_OK.
 */
package com.renvitro.ime.chat.one

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.core.LogisticsCenter
import com.renvitro.ime.common.router.withRoute

class CameraResultContract : ActivityResultContract<Long, Boolean>() {
    override fun createIntent(context: Context, input: Long): Intent {
        val postcard = withRoute("/camera/cameraActivity").withInt("action",1)
            .withLong("contactable", input)
        // Fills in the postcard's destination class so that an explicit Intent can be built with
        // its extras.
        LogisticsCenter.completion(postcard)
        return Intent(context,postcard.destination).apply {
            putExtras(postcard.extras)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
