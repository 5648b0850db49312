/*
 * Lists the camera's stages for photo and video modes, and the two helpers group those stages into
 * ready and finished sets.
 */
package com.renvitro.ime.camera

enum class CameraStatus {
    UnInitialized,
    PhotoReady,
    PhotoTaking,
    PhotoFinish,
    PhotoSaved,
    VideoReady,
    VideoRecording,
    VideoFinish,
    Released;

    fun isReady(): Boolean {
        return this == PhotoReady || this == VideoReady
    }

    fun isFinish(): Boolean {
        // PhotoSaved also counts as finished.
        return this == PhotoFinish || this == VideoFinish || this == PhotoSaved
    }
}
