/*
 * Classifies scanned text and reports the outcome through two shared flows. checkResult plays the
 * prepared scan sound, then tries each scan type allowed by the ScanAction in order. The first
 * type whose extractor yields a value is emitted on scanSuccess; otherwise a Unit goes to
 * scanFail. The AVPlayerManager is prepared at construction, and its owner releases it through
 * release().
 */
package com.renvitro.ime.deploy

import android.content.Context
import com.renvitro.ime.base.extensions.TAG
import com.renvitro.ime.base.extensions.throttleLatest
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.datasource.DeepLinkUrl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

class ScanViewModel(context: Context) : BaseViewModel() {
    private val avPlayerManager: AVPlayerManager = AVPlayerManager(context)

    /**
     * With replay 0 and one buffer slot that drops the oldest entry, tryEmit never suspends. A
     * result emitted while nothing collects is discarded.
     */
    private val _scanSuccess = MutableSharedFlow<ScanResult>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _scanFail = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val scanSuccess: SharedFlow<ScanResult> = _scanSuccess.asSharedFlow()
    /**
     * Collectors see failures only through throttleLatest(2500L), not the raw failure flow.
     */
    val scanFail: Flow<Unit> = _scanFail.asSharedFlow().throttleLatest(2500L)

    init {
        avPlayerManager.prepare("//android_asset/scan.mp3", false)
    }

    fun checkResult(result: String?, scanAction: ScanAction) {
        launch {
            Timber.d("$TAG scan result: $result")
            playScanSound()
            // Null or empty input fails at once, after the sound has already played.
            if (result.isNullOrEmpty()) {
                _scanFail.tryEmit(Unit)
                return@launch
            }
            // Order matters because the first matching type wins. With Default, SERVER_ADDRESS
            // comes last, and its check returns any non-empty text, so it catches whatever the
            // earlier types reject.
            val scanTypes = when (scanAction) {
                ScanAction.Default -> listOf(
                    ScanType.ACTIVATE,
                    ScanType.TEAM_INVITATION,
                    ScanType.GROUP_INVITATION,
                    ScanType.CONTACT,
                    ScanType.LOGIN_PC,
                    ScanType.SERVER_ADDRESS,
                )

                ScanAction.SERVER_ADDRESS -> listOf(ScanType.SERVER_ADDRESS)
                ScanAction.TeamInvitation -> listOf(
                    ScanType.TEAM_INVITATION,
                    ScanType.LOGIN_PC
                )
            }
            for (type in scanTypes) {
                val value = checkScanResult(scanType = type, text = result)
                if (!value.isNullOrEmpty()) {
                    _scanSuccess.tryEmit(ScanResult(type = type, value = value, rawValue = result))
                    return@launch
                }
            }
            _scanFail.tryEmit(Unit)
        }
    }

    fun playScanSound() {
        avPlayerManager.resume()
    }

    fun release() {
        avPlayerManager.release()
    }

    // Extracts the value for the given scan type; null when the text holds none.
    private fun checkScanResult(scanType: ScanType, text: String): String? {
        val value = when (scanType) {
            ScanType.ACTIVATE -> DeepLinkUrl.getActivateSN(text)
            ScanType.TEAM_INVITATION -> DeepLinkUrl.getTeamInviteToken(text)
            ScanType.GROUP_INVITATION -> DeepLinkUrl.getGroupInviteToken(text)
            ScanType.CONTACT -> DeepLinkUrl.getUserToken(text)
            ScanType.LOGIN_PC -> DeepLinkUrl.getLoginPCToken(text)
            // Returns the whole text unchanged and skips the blank check below.
            ScanType.SERVER_ADDRESS -> {
                Timber.d("扫描的URL $scanType")
                return text
            }
        }
        // A blank extracted value counts as no match, so the caller moves on to the next type.
        return value.takeIf { !it.isNullOrBlank() }
    }
}
