/*
 * Opens the camera screen for a directory through an ARouter route and reports whether it finished
 * with RESULT_OK. The input pair carries the directory id and the local-vault flag, which are sent
 * as extras along with action 0.
 */
package com.renvitro.ime.vault

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.alibaba.android.arouter.core.LogisticsCenter
import com.renvitro.ime.common.router.withRoute

class CameraResultContract : ActivityResultContract<Pair<Long, Boolean>, Boolean>() {

    override fun createIntent(context: Context, input: Pair<Long, Boolean>): Intent {
        val postcard = withRoute("/camera/cameraActivity")
            .withInt("action", 0)
            .withLong("dirId", input.first)
            .withBoolean("isLocalVault", input.second)
        // completion fills in the postcard's destination class, which the explicit Intent below
        // needs.
        LogisticsCenter.completion(postcard)
        val intent = Intent(context, postcard.destination)
        intent.putExtras(postcard.extras)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Returned data is ignored, and a cancel or any other code gives false.
        return resultCode == Activity.RESULT_OK
    }

}
