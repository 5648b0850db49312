/*
 * Keeps the running Application globally reachable; instance exists only after onCreate.
 */
package com.renvitro.ime.common.base

import android.app.Application

open class BaseApp: Application() {

  companion object {
    lateinit var instance: BaseApp
  }

  override fun onCreate() {
    super.onCreate()
    instance = this
  }
}
