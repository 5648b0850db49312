/*
 * Hosts a WebViewFragment, copying the launching Intent's title, pathUrl, data and extra_code into
 * the fragment's arguments. While it is alive, the associationWords preference is switched off,
 * and the earlier value is restored in onDestroy. The show_watermark extra controls the watermark,
 * and finishing the activity also removes its task.
 */
package com.renvitro.ime.main

import android.os.Bundle
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.main.databinding.ActivityWebviewBinding

class WebViewActivity : BaseViewInitActivity<ActivityWebviewBinding>() {

    /**
     * Looked up through DataSourceManager on every access rather than cached.
     */
    private val commonMutablePreference: CommonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    /**
     * Returns false until onCreate has read the extra.
     */
    override fun waterMarkEnabled(): Boolean = showWatermark

    /**
     * Preference value captured in onCreate and written back in onDestroy.
     */
    private var originAssociationWords = false

    private var showWatermark = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the extra is absent.
        showWatermark = intent.getBooleanExtra("show_watermark", false)
        initWatermark()
        // After recreation the fragment manager restores the fragment with its arguments, so
        // adding another would duplicate it.
        if (savedInstanceState == null) {
            val fragment = WebViewFragment()
            val bundle = Bundle().apply {
                putString("title", intent.getStringExtra("title"))
                putString("pathUrl", intent.getStringExtra("pathUrl"))
                putString("data", intent.getStringExtra("data"))
                // A missing extra_code becomes 0, and missing string extras become null.
                putInt("extra_code", intent.getIntExtra("extra_code",0))
            }
            fragment.arguments = bundle
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        }
        // This runs on every onCreate, including recreation.
        originAssociationWords = commonPreference.associationWords
        commonMutablePreference.associationWords=false
    }

    override fun onDestroy() {
        super.onDestroy()
        commonMutablePreference.associationWords=originAssociationWords
    }

    override fun finish() {
        // Every finish call goes through finishAndRemoveTask, which also removes the task from
        // recents.
        finishAndRemoveTask()
    }
}
