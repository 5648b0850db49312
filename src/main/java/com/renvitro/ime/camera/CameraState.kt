/*
 * Holds the camera screen's immutable state: the required action, flash mode, camera status, video
 * duration and an optional vault import task, plus the two Async fields that MarvelState requires.
 */
package com.renvitro.ime.camera

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask

data class CameraState(
        val action: Action,
        override val initAsync: Async<Any> = Uninitialized,
        override val loading: Async<Any> = Uninitialized,
        val flashMode: FlashMode = FlashMode.Off,
        val cameraStatus: CameraStatus = CameraStatus.UnInitialized,
        val videoDuration: Long = 0,
        val vaultFileImportTask: CryptoTask? = null,
) : MarvelState
