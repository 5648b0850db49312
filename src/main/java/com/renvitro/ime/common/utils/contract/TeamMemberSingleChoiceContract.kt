/*
 * Activity result contract that opens the single member choice route with an int argument and
 * returns one "data" string, or null.
 */
package com.renvitro.ime.common.utils.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.core.LogisticsCenter
import com.renvitro.ime.common.router.withRoute

class TeamMemberSingleChoiceContract() : ActivityResultContract<Int, String?>() {
    override fun createIntent(context: Context, input: Int): Intent {
        val postCard = withRoute("/team/member/singleChoice")
        LogisticsCenter.completion(postCard)
        val intent = Intent(context, postCard.destination)
        // The int input is sent under the "mavericks:arg" key, so the destination must read an Int
        // extra from that key.
        intent.putExtra("mavericks:arg", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val data = if (resultCode == Activity.RESULT_OK) {
            intent
        } else {
            null
        }
        return data?.getStringExtra("data")
    }
}
