/*
 * Starts PermissionActivity with a request_code extra, reads back the request it made to the
 * shadowed system, and answers through onRequestPermissionsResult while collecting the first event
 * EventCenter.permissionFlow emits. The tests show that code 103 asks for contacts, that 110 asks
 * for camera and audio together, and that an unknown code finishes without asking.
 */
package com.renvitro.ime.inputmethod.view.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.renvitro.ime.inputmethod.controller.EventCenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The keyboard asks for a permission by starting PermissionActivity with its request code; the
 * activity asks the system for that code's permissions and hands the answer back to the keyboard
 * through EventCenter, then closes.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    private fun start(code: Int): PermissionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PermissionActivity::class.java)
            .putExtra("request_code", code)
        return Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
    }

    private fun answer(activity: PermissionActivity, result: Int) = runBlocking {
        val request = shadowOf(activity).lastRequestedPermission
        // UNDISPATCHED runs the collector up to its first suspension at once, so the flow is
        // already being collected when the result is delivered on the next line.
        val event = async(start = CoroutineStart.UNDISPATCHED) { EventCenter.permissionFlow.first() }
        // Every requested permission gets the same answer, so each test covers all granted or all
        // denied.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result }
        )
        event.await()
    }

    @Test
    fun contactsAskedForAndGrantedGoBackToTheKeyboard() {
        val activity = start(103)
        val event = answer(activity, PackageManager.PERMISSION_GRANTED)
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), event.permissions)
        assertTrue(event.isGranted)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraWithRecordingDeniedIsReportedDenied() {
        val activity = start(110)
        val event = answer(activity, PackageManager.PERMISSION_DENIED)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), event.permissions)
        // With both camera and audio denied, the event reports not granted.
        assertFalse(event.isGranted)
    }

    @Test
    fun unknownCodeClosesWithoutAsking() {
        val activity = start(999)
        // No request is recorded for code 999, yet the activity still finishes.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertTrue(activity.isFinishing)
    }
}
