@file:JvmName("SimpleEpoxyControllerKt")

package com.renvitro.ime.common.marvel

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState

/**
 * Models are built only while the fragment has a view and is not being removed, so a rebuild after
 * teardown adds nothing.
 */
fun Fragment.stateController(buildModels: EpoxyController.() -> Unit) =
  SimpleEpoxyController {
    if (view != null && !isRemoving) buildModels()
  }

fun <S : MarvelState, A : MarvelViewModel<S>> Fragment.stateController(
  viewModel: A,
  showInitErrorView: Boolean = false,
  errorModel: EpoxyModel<*>? = null,
  buildModels: EpoxyController.(state: S) -> Unit
) =
  SimpleEpoxyController {
    // The error model gets the fixed id "init error view". With showInitErrorView false or a null
    // errorModel, buildModels always runs.
    if (view != null && !isRemoving) withState(viewModel) {
      // On a failed init, the error model (if any) replaces the regular models
      if(!showInitErrorView || it.initAsync !is Fail || !(errorModel?.also { m -> m.id("init error view").addTo(this) } != null)) {
        buildModels(it)
      }
    }
  }

fun <A : MarvelViewModel<B>, B : MarvelState, C : MarvelViewModel<D>, D : MarvelState> Fragment.stateController(
  viewModel1: A,
  viewModel2: C,
  showInitErrorView: Boolean = false,
  errorModel: EpoxyModel<*>? = null,
  buildModels: EpoxyController.(state1: B, state2: D) -> Unit
) =
  SimpleEpoxyController {
    if (view != null && !isRemoving) {
      withState(viewModel1, viewModel2) { state1: B, state2: D ->
        // On a failed init of the first view model, the error model (if any) replaces the regular models
        if(!showInitErrorView || state1.initAsync !is Fail || !(errorModel?.also { m -> m.id("init error view").addTo(this) } != null)) {
          buildModels(state1, state2)
        }
      }
    }
  }
