/*
 * Checks and requests Android runtime permissions from a Context, View, Fragment or Activity, with
 * every check funnelling into the Context version, which needs all listed permissions granted. The
 * ensureSystemPermission pair runs the action at once when already granted. Otherwise it builds a
 * kpermissions request, starts collecting its result flow in the lifecycle scope, and only then
 * sends the request.
 */
package com.renvitro.ime.base.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.utils.PermissionUtils
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import com.fondesa.kpermissions.extension.permissionsBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun Context.isPermissionGranted(vararg permissions: String): Boolean {
    // all on an empty vararg returns true, so asking about no permissions counts as granted.
    return permissions.all { permission ->
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * The same with the context passed in first, for callers that call it that way.
 */
@JvmName("isPermissionGrantedOf")
fun isPermissionGranted(context: Context, vararg permissions: String): Boolean =
    context.isPermissionGranted(*permissions)

fun Fragment.isPermissionGranted(vararg permissions: String): Boolean {
    // A fragment not attached to a context yields false instead of throwing.
    return context?.isPermissionGranted(*permissions) == true
}

fun View.isPermissionGranted(vararg permissions: String): Boolean {
    return context.isPermissionGranted(*permissions)
}

/**
 * True as soon as any one permission needs a rationale; false for an empty list.
 */
fun Activity.shouldShowRequestPermissionRationale(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            return true
        }
    }
    return false
}

fun Fragment.shouldShowRequestPermissionRationale(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (shouldShowRequestPermissionRationale(permission)) {
            return true
        }
    }
    return false
}

/**
 * The library builder takes the first permission apart from the rest, so the array is split; an
 * empty array throws at permissions[0].
 */
fun FragmentActivity.permissionsBuilder(vararg permissions: String) =
    when (permissions.size) {
        1 -> permissionsBuilder(permissions[0])
        else -> permissionsBuilder(permissions[0], *permissions.copyOfRange(1, permissions.size))
    }

fun Fragment.permissionsBuilder(vararg permissions: String) =
    requireActivity().permissionsBuilder(*permissions)

/**
 * 确保系统权限
 */
fun Fragment.ensureSystemPermission(permissions: Array<String>, action: () -> Unit) {
    // When already granted, the action runs synchronously and no request is built.
    if (isPermissionGranted(*permissions)) {
        action()
        return
    }
    permissionsBuilder(*permissions)
        .build()
        .apply {
            flow()
                .onEach { result ->
                    when {
                        result.allGranted() -> action()
                        // Reached only when not all are granted; other denials do nothing.
                        result.anyPermanentlyDenied() -> PermissionUtils.gotoPermission(requireContext())
                    }
                }.launchIn(lifecycleScope)

            send()
        }
}

/**
 * 确保系统权限
 */
fun FragmentActivity.ensureSystemPermission(permissions: Array<String>, action: () -> Unit) {
    if (isPermissionGranted(*permissions)) {
        action()
        return
    }
    permissionsBuilder(*permissions)
        .build()
        .apply {
            flow()
                .onEach { result ->
                    when {
                        // Unlike the Fragment version, a permanent denial is ignored here; only a
                        // full grant runs the action.
                        result.allGranted() -> action()
                    }
                }.launchIn(lifecycleScope)

            send()
        }
}
