package com.renvitro.ime.testing

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.media.Image
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers

/*
 * Stand-in for the phone's camera under Robolectric, whose camera service opens a camera that shows and shoots
 * nothing. Tests that take a picture register these three shadows: the screen gives a SurfaceView its surface, the
 * camera's session sends a frame's result every 33 ms while a preview repeats and, for a still capture, one
 * picture into each image reader it targets, which the camera's encoder hands over as a JPEG of a plain grey frame.
 * They build on Robolectric's legacy Surface and ImageReader shadows, so those tests run in LEGACY graphics mode.
 */

/** The phone's back camera as Robolectric's camera service lists it: JPEG, YUV and preview outputs. */
fun addBackCamera() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val back = ShadowCameraCharacteristics.newCameraCharacteristics().also { c ->
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(c).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(c).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        // JPEG (BLOB 0x21), YUV and the preview's PRIVATE (0x22) outputs
        shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21, Size(640, 480)).addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).addOutputSize(0x22, Size(320, 240)).build())
    }
    shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
}

/** The window's compositor: a SurfaceView's surface exists once it is sized, and the view's callbacks hear of it. */
@Implements(SurfaceView::class)
class CameraScreenSurface : ShadowSurfaceView() {
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private var surface: Surface? = null
        override fun getSurface() = surface
        override fun setFixedSize(width: Int, height: Int) {
            if (surface == null) surface = Surface(SurfaceTexture(false)).also { callbacks.toList().forEach { it.surfaceCreated(this) } }
            emitSurfaceChanged(PixelFormat.RGBA_8888, width, height)
        }
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}

/** The camera device's capture session: frames for the repeating request, pictures for still captures. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class CameraSession : ShadowCameraCaptureSessionImpl() {
    @RealObject private lateinit var session: CameraCaptureSession
    private var repeating: ScheduledFuture<*>? = null

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        stopRepeating()
        val sequence = sequences.incrementAndGet()
        repeating = clock.scheduleAtFixedRate({ frame(request, executor, callback, sequence, still = false) }, 0, 33, TimeUnit.MILLISECONDS)
        return sequence
    }

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int =
        captureBurstRequests(listOf(request), executor, callback)

    @Implementation
    protected fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        val sequence = sequences.incrementAndGet()
        clock.execute {
            val last = requests.map { frame(it, executor, callback, sequence, still = true) }.last()
            executor.execute { callback.onCaptureSequenceCompleted(session, sequence, last) }
        }
        return sequence
    }

    @Implementation
    protected fun stopRepeating() {
        repeating?.cancel(false)
        repeating = null
    }

    @Implementation
    protected fun abortCaptures() = Unit

    @Implementation
    override fun close() {
        stopRepeating()
        super.close()
    }

    /** One frame of [request]: a still one is drawn into the image readers it targets, whose picture the result's timestamp names. */
    private fun frame(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback, sequence: Int, still: Boolean): Long {
        val number = frames.incrementAndGet()
        // an image reader stamps its n-th picture n, so the result of a still frame carries that stamp
        val readers = if (still) request.targets.filter { it.javaClass != Surface::class.java } else emptyList()
        val timestamp = readers.map { posted.merge(it, 1L, Long::plus)!! }.maxOrNull() ?: (number * 33_000_000L)
        val result = TotalCaptureResultBuilder.newBuilder().setSequenceId(sequence)
            .set(CaptureResult.SENSOR_TIMESTAMP, timestamp)
            .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
            .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_INACTIVE)
            .set(CaptureResult.CONTROL_AWB_STATE, CaptureResult.CONTROL_AWB_STATE_CONVERGED)
            .build()
        ReflectionHelpers.setField(result, "mRequest", request)
        ReflectionHelpers.setField(result, "mFrameNumber", number)
        executor.execute {
            callback.onCaptureStarted(session, request, timestamp, number)
            callback.onCaptureCompleted(session, request, result)
            readers.forEach { it.unlockCanvasAndPost(it.lockCanvas(null)) }
        }
        return number
    }

    companion object {
        private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera stand-in").apply { isDaemon = true } }
        private val sequences = AtomicInteger()
        private val frames = AtomicLong()
        private val posted = Collections.synchronizedMap(WeakHashMap<Surface, Long>())
    }
}

/** A picture in an image reader, as the camera's JPEG encoder fills it: the frame, plain grey, at the reader's size. */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class CameraPicture : ShadowImageReader.ShadowSurfaceImage() {
    private val jpegPlanes: Array<Image.Plane> by lazy {
        check(format == ImageFormat.JPEG) { "the camera stand-in writes JPEG pictures only" }
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        arrayOf(object : Image.Plane() {
            private val buffer = ByteBuffer.wrap(jpeg)
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = buffer
        })
    }

    @Implementation
    protected fun getPlanes(): Array<Image.Plane> = jpegPlanes
}
