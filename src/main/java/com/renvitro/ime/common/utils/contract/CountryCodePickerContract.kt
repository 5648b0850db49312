/*
 * Activity result contract that launches the screen at the country code route and returns the
 * "data" string it sends back, or null.
 */
package com.renvitro.ime.common.utils.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.core.LogisticsCenter
import com.renvitro.ime.common.router.withRoute

class CountryCodePickerContract : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        val postCard = withRoute("/user/countryCode")
        // Fills in the postcard's destination class, and a plain explicit intent with no extras is
        // built from it.
        LogisticsCenter.completion(postCard)
        return Intent(context, postCard.destination)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Any result other than RESULT_OK, such as a cancel, yields null, as does an OK result
        // with no "data" string extra.
        val data = if (resultCode == Activity.RESULT_OK) {
            intent
        } else {
            null
        }
        return data?.getStringExtra("data")
    }
}
