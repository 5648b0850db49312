/*
 * Decodes the first audio track of a file into one array of 16-bit samples. The array is split
 * into sampleCount slices of equal length, and each slice's RMS is divided by Short.MAX_VALUE. The
 * work runs on the IO dispatcher, and any exception is logged and turned into an empty list.
 */
package com.renvitro.ime.common.view.audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.nio.ByteOrder
import kotlin.math.sqrt

/**
 * The loudness of an audio file in [sampleCount] equal slices, each from 0 to 1 (the RMS of its
 * 16-bit PCM samples against full scale), decoded through Android's MediaCodec.
 */
class AudioWaveformGenerator(private val filePath: String, private val sampleCount: Int) {

    /**
     * Empty when the file cannot be decoded or [sampleCount] is not positive.
     */
    suspend fun getWaveform(): List<Float> = withContext(Dispatchers.IO) {
        if (sampleCount <= 0) return@withContext emptyList()
        try {
            val pcm = decode() ?: return@withContext emptyList()
            if (pcm.isEmpty()) return@withContext emptyList()
            // Example: 1000 samples and 300 slices give slices of 3, so the last 100 samples are
            // left out. 100 samples and 300 slices give slices of 1, and slices from index 100 on
            // read as 0.
            val slice = maxOf(1, pcm.size / sampleCount)
            List(sampleCount) { i ->
                val from = i * slice
                if (from >= pcm.size) return@List 0f
                val to = minOf(pcm.size, from + slice)
                var sum = 0.0
                // Example: a slice in which every sample is 16384 gives 16384 / 32767, about 0.5.
                for (j in from until to) sum += pcm[j].toDouble() * pcm[j]
                (sqrt(sum / (to - from)) / Short.MAX_VALUE).toFloat().coerceIn(0f, 1f)
            }
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    private fun decode(): ShortArray? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(filePath)
            val track = (0 until extractor.trackCount).firstOrNull {
                // Picks the first track whose MIME type starts with audio/. A file with no audio
                // track returns null, which getWaveform turns into an empty list.
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
            codec.configure(format, null, null, 0)
            codec.start()
            val samples = ArrayList<Short>()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            // Input and output are polled in one loop, each waiting up to 10 ms, since the
            // timeouts are in microseconds. A negative index only means nothing is ready yet. The
            // loop ends on the output buffer that carries the end-of-stream flag.
            while (true) {
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(10_000)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        if (size < 0) {
                            // An empty buffer flagged end-of-stream tells the codec that no more
                            // input is coming, so it can flush its last output.
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                if (outIndex >= 0) {
                    // The decoded bytes are read as little-endian 16-bit samples.
                    val buffer = codec.getOutputBuffer(outIndex)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    while (buffer.hasRemaining()) samples.add(buffer.get())
                    // Each output buffer has to be handed back before the codec can reuse it.
                    codec.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
            codec.stop()
            return samples.toShortArray()
            } finally {
                // The nested finally blocks release the codec and then the extractor, even when
                // decoding throws.
                codec.release()
            }
        } finally {
            extractor.release()
        }
    }
}
