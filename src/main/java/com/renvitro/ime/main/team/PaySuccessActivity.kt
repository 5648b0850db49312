/*
 * Shows the team's new expiration after a payment. start() puts the expiration timestamp into an
 * intent extra, onCreate reads it back and shows it formatted together with the remaining days,
 * and the complete button finishes the activity.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renvitro.ime.base.extensions.getRemainDays
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.TeamDetailTimeFormatter
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityPaySuccessBinding

class PaySuccessActivity : BaseViewInitActivity<ActivityPaySuccessBinding>() {

    /**
     * Lazy, so the formatter is built on first use in onCreate, when the activity is already
     * available as its context.
     */
    private val timeFormatter by lazy {
        TeamDetailTimeFormatter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, this yields 0L, which is then formatted and counted like any
        // other timestamp.
        val expiration = intent.getLongExtra(EXTRA_EXPIRATION, 0L)
        binding.tvExpireDate.text = getString(
            R.string.team_expiration_date,
            timeFormatter.format(expiration),
            expiration.getRemainDays()
        )
        binding.tvComplete.singleClick {
            finish()
        }
    }

    companion object {
        private const val EXTRA_EXPIRATION = "team_expiration"

        fun start(activity: Activity, expiration: Long) {
            // The explicit class target means only PaySuccessActivity can receive this intent, and
            // the extra key matches the one read in onCreate.
            val intent = Intent().also {
                it.setClass(activity, PaySuccessActivity::class.java)
                it.putExtra(EXTRA_EXPIRATION, expiration)
            }
            activity.startActivity(intent)
        }
    }
}
