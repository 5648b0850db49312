/*
 * Wraps a lambda as an Epoxy controller, so callers need no subclass.
 */
package com.renvitro.ime.common.marvel

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController

/**
 * Models are built synchronously, while diffing runs asynchronously.
 */
class SimpleEpoxyController(val buildModelsCallback: EpoxyController.() -> Unit) : AsyncEpoxyController(false, true) {

    override fun buildModels() {
        buildModelsCallback()
    }

    override fun onExceptionSwallowed(exception: RuntimeException) {
        super.onExceptionSwallowed(exception)
    }

}
