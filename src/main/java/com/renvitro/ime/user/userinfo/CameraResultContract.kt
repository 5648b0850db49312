package com.renvitro.ime.user.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.core.LogisticsCenter
import com.renvitro.ime.common.router.withRoute

/**
 * Takes an avatar photo with the app's camera screen (action 2, Avatar) and gives back the path
 * of the photo it saved, or null when it was cancelled.
 */
class CameraResultContract : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        val postcard = withRoute("/camera/cameraActivity").withInt("action", 2)
        // Resolves the route so postcard.destination and extras are filled before building the
        // Intent.
        LogisticsCenter.completion(postcard)
        return Intent(context, postcard.destination).apply {
            putExtras(postcard.extras)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("path") else null
}
