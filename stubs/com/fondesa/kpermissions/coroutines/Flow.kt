// Stand-in for com.fondesa.kpermissions.coroutines (flow()): a PermissionRequest's results as a Flow, on kpermissions.
package com.fondesa.kpermissions.coroutines

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Emits the statuses of every result of this request while collected; send() the request after collecting starts. */
fun PermissionRequest.flow(): Flow<List<PermissionStatus>> = callbackFlow {
    val listener = PermissionRequest.Listener { trySend(it) }
    addListener(listener)
    awaitClose { removeListener(listener) }
}
