/*
 * Provides an Epoxy controller whose model building is handed to a caller-supplied lambda that
 * runs with the controller as receiver. Diffing is always asynchronous, while model building is
 * asynchronous only when the constructor flag is set.
 */
package com.renvitro.ime.inputmethod.marvel

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController

class SimpleEpoxyController(
    enableAsyncModelBuilding: Boolean = false,
    interceptor: EpoxyController.Interceptor? = null,
    val buildModelsCallback: EpoxyController.() -> Unit
) : AsyncEpoxyController(
    enableAsyncModelBuilding,
    true
) {
    init {
        // The optional interceptor is registered once at construction, before any build is
        // requested.
        interceptor?.let { addInterceptor(interceptor) }
    }

    override fun buildModels() = buildModelsCallback(this)

    override fun onExceptionSwallowed(exception: RuntimeException) {
        super.onExceptionSwallowed(exception)
    }
}
