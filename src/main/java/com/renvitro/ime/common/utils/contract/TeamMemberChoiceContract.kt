/*
 * Activity result contract that opens the team member choice route and returns the chosen strings
 * as a list, or null when the choice is not confirmed.
 */
package com.renvitro.ime.common.utils.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.core.LogisticsCenter
import com.renvitro.ime.common.router.withRoute

class TeamMemberChoiceContract : ActivityResultContract<Unit, List<String>?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        val postCard = withRoute("/team/member/choice")
        // Fills in the destination class used for the explicit intent.
        LogisticsCenter.completion(postCard)
        return Intent(context, postCard.destination)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<String>? {
        val data = if (resultCode == Activity.RESULT_OK) {
            intent
        } else {
            null
        }
        // The result must be a String array under "data"; a missing extra, or one stored as
        // another type, returns null.
        return data?.getStringArrayExtra("data")?.toList()
    }
}
