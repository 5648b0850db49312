package com.renvitro.ime.inputmethod

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import com.renvitro.ime.datasource.di.DataSourceComponent

/**
 * The service PinyinIME binds for decoding: it hands out one PinyinDecoderBinder, which works on
 * this service's lifecycle and reads the input settings from the common preferences.
 */
class PinyinDecoderService : LifecycleService() {

    private val binder by lazy { PinyinDecoderBinder(this, DataSourceComponent.commonPreference) }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        binder.close()
        super.onDestroy()
    }
}
