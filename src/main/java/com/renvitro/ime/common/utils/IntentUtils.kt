package com.renvitro.ime.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {

    /** The support line the deploy screens dial too. */
    private const val SERVICE_PHONE = "400-000-0000"

    /**
     * Opens the dialer with the support number.
     */
    fun dialContactService(context: Context) {
        context.startActivity(newTask(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$SERVICE_PHONE"))))
    }

    /**
     * Opens the app's page in an app market, or in the browser when no market is installed.
     */
    fun openAppMarket(context: Context, packageName: String) {
        try {
            context.startActivity(newTask(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                newTask(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            )
        }
    }

    private fun newTask(context: Context, intent: Intent): Intent =
        if (context is Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
