/*
 * Creates a SimpleEpoxyController tied to a Mavericks view model. Each model build reads the
 * current state synchronously through withState and passes it, with the controller as receiver, to
 * the caller's builder. The controller keeps its default settings.
 */
@file:JvmName("SimpleEpoxyControllerKt")

package com.renvitro.ime.inputmethod.marvel

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState

fun <S : MavericksState, A : MavericksViewModel<S>> stateController(
    viewModel: A,
    buildModels: EpoxyController.(state: S) -> Unit
): SimpleEpoxyController = SimpleEpoxyController(
    buildModelsCallback = {
        withState(viewModel) { state ->
            buildModels(this, state)
        }
    }
)
