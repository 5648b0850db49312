/*
 * Mavericks state for file selection: listed paths, the chosen StorageFile, a target File, and a
 * loading Async starting Uninitialized.
 */
package com.renvitro.ime.inputmethod.view.file

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

import java.io.File

data class SelectFileState(
  val paths: List<File>? = null,
  val selectedFile: StorageFile? = null,
  val targetFile: File? = null,
  val loading: Async<Any> = Uninitialized
) : MavericksState
