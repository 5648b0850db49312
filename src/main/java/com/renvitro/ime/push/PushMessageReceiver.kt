package com.renvitro.ime.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.wildfirechat.push.PushService
import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.push.entity.PushEntity
import timber.log.Timber

/**
 * Takes the pushes that the push client hands the app (its broadcast, a tapped notification's with
 * the clicked flag) and emits each, read by PushEntity's adapter, to [PushEventCenter].
 */
class PushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val json = intent.getStringExtra(PushService.EXTRA_DATA) ?: return
        val entity = runCatching { JsonUtils.moshi.adapter(PushEntity::class.java).fromJson(json) }
            .onFailure { Timber.e(it, "unreadable push") }.getOrNull() ?: return
        PushEventCenter.emitPushEntity(entity, intent.getBooleanExtra(PushService.EXTRA_CLICKED, false))
    }
}
