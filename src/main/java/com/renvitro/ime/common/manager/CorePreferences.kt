package com.renvitro.ime.common.manager

import android.content.Context
import com.renvitro.ime.datasource.di.DataSourceComponent

/**
 * The application context for the managers that need one outside any screen.
 */
object CorePreferences {
    fun getApplication(): Context = DataSourceComponent.context
}
