/*
 * Runs the same serial check as the foreground path, as a WorkManager job in the background.
 */
package com.renvitro.ime.guardian.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.renvitro.ime.base.extensions.TAG
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SimStateChangedWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        Timber.d("start")
        SimStateChangedDetector.checkIfSimStateChanged()
        // Success is returned whether or not the check logged the user out.
        return Result.success()
    }

    companion object {
        fun start(context: Context) {
            val workRequest =
                PeriodicWorkRequest.Builder(SimStateChangedWorker::class.java, 900000L, TimeUnit.MILLISECONDS).build()
            // 900000 ms is a 15-minute period; KEEP leaves a job already scheduled under TAG in
            // place, so repeated init calls neither reset nor duplicate it.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest
            )
        }
    }
}
