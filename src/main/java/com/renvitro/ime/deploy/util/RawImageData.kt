package com.renvitro.ime.deploy.util

/**
 * An NV21 camera frame with its size.
 */
class RawImageData(val data: ByteArray, val width: Int, val height: Int) {

    /**
     * The frame turned clockwise by the camera's rotation (0, 90, 180 or 270) so that it stands
     * upright; null for any other angle.
     */
    fun rotateCameraPreview(rotation: Int): RawImageData? {
        val turns = when (rotation) {
            0 -> 0
            90 -> 1
            180 -> 2
            270 -> 3
            else -> return null
        }
        var frame = this
        repeat(turns) { frame = frame.rotate90() }
        return frame
    }

    private fun rotate90(): RawImageData {
        val out = ByteArray(data.size)
        val ySize = width * height
        // Y: the pixel at (x, y) moves to (height - 1 - y, x) in a frame height wide.
        for (y in 0 until height) {
            for (x in 0 until width) {
                out[x * height + (height - 1 - y)] = data[y * width + x]
            }
        }
        // VU pairs at half resolution turn the same way.
        val cw = width / 2
        val ch = height / 2
        for (y in 0 until ch) {
            for (x in 0 until cw) {
                val from = ySize + (y * cw + x) * 2
                val to = ySize + (x * ch + (ch - 1 - y)) * 2
                out[to] = data[from]
                out[to + 1] = data[from + 1]
            }
        }
        return RawImageData(out, height, width)
    }
}
