package com.renvitro.ime.inputmethod

import android.content.Intent
import android.inputmethodservice.InputMethodService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

/**
 * An InputMethodService that is a LifecycleOwner, as LifecycleService is for plain services: its
 * lifecycle is created in onCreate, started with the service and destroyed in onDestroy, so work
 * launched on it ends with the input method.
 */
abstract class InputMethodLifecycleService : InputMethodService(), LifecycleOwner {

    private val dispatcher = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    override fun onCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBindInput() {
        dispatcher.onServicePreSuperOnBind()
        super.onBindInput()
    }

    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.onServicePreSuperOnStart()
        @Suppress("DEPRECATION")
        super.onStart(intent, startId)
    }

    override fun onDestroy() {
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
