package com.renvitro.ime.inputmethod.view.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.renvitro.ime.inputmethod.controller.EventCenter

/**
 * A window-less activity the keyboard starts to ask for runtime permissions, since an input
 * method service can't ask itself. The intent's "request_code" says what for: 100 recording,
 * 101 local files, 102 photos and videos, 103 contacts, 110 camera and recording together. The
 * answer goes back to the keyboard through EventCenter.requestPermissionResult, and the activity
 * closes.
 */
class PermissionActivity : Activity() {

    private var permissions: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestCode = intent.getIntExtra("request_code", 0)
        permissions = permissionsOf(requestCode)
        if (permissions.isEmpty()) {
            finish()
            return
        }
        requestPermissions(permissions, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        EventCenter.requestPermissionResult(this.permissions, isGranted)
        finish()
    }

    companion object {
        fun permissionsOf(requestCode: Int): Array<String> = when (requestCode) {
            100 -> arrayOf(Manifest.permission.RECORD_AUDIO)
            101 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            102 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            103 -> arrayOf(Manifest.permission.READ_CONTACTS)
            110 -> arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            else -> emptyArray()
        }
    }
}
