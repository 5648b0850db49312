/*
 * Shows an intermediate screen before leaving for an external address. openUrl normalises the
 * address and starts this activity with it as an extra. The screen displays the address, and the
 * continue button hands it to AppUtils.openActivitySafely and then closes this screen.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvitro.ime.common.R
import com.renvitro.ime.common.base.BaseActivity
import com.renvitro.ime.common.databinding.ActivityExternalWebsiteTipBinding
import com.renvitro.ime.common.utils.AppUtils

class ExternalWebsiteTipActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "url"

        fun openUrl(context: Context?, url: String?) {
            // A null context, or a null or empty url, starts nothing.
            context ?: return
            if (url.isNullOrEmpty()) return
            val intent = Intent(context, ExternalWebsiteTipActivity::class.java)
            intent.putExtra(EXTRA_URL, formatUrl(url))
            context.startActivity(intent)
        }

        private fun formatUrl(url: String): String =
            if (!url.startsWith("http")) "http://$url" else url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityExternalWebsiteTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, and the continue click then does nothing.
        val url: String by lazy { intent.getStringExtra(EXTRA_URL) ?: "" }
        binding.titleBar.setBackIcon(R.drawable.ic_titlebar_close)
        binding.tvUrl.text = url
        binding.tvContinue.setOnClickListener {
            if (url.isEmpty()) return@setOnClickListener
            AppUtils.openActivitySafely(this, url, null)
            finish()
        }
    }
}
