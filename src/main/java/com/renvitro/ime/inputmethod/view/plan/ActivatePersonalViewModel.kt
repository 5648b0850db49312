/*
 * Loads the plan list and paid plans into Mavericks state when constructed, lets the UI choose a
 * price code, and places orders. Before ordering it re-fetches plans and, if the chosen price no
 * longer matches, reports a price change instead of ordering. Otherwise it creates an order and a
 * WeChat pay request in one step. Pay results are awaited separately. A cancel shows a toast and a
 * reminder notification, a failure shows a toast, and a success polls the order state until it
 * reports paid or a minute passes.
 */
package com.renvitro.ime.inputmethod.view.plan

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.PushConfig
import com.renvitro.ime.common.manager.PayManager
import com.renvitro.ime.common.manager.PayResult
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.notification.NotificationId
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.domin.ActivatePlanUseCase
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ActivatePersonalViewModel(
    private val context: Context,
    private val planRepo: PlanRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val activatePlanUseCase: ActivatePlanUseCase,
    private val userCoroutineScope: CoroutineScope
) :
    MavericksViewModel<ActivatePersonalState>(ActivatePersonalState()) {

    /**
     * Taken from the global data-source component rather than the constructor.
     */
    private val notificationManager: NotificationManager =
        DataSourceManager.dataSourceComponent.notificationManager

    init {
        getPlans()
    }

    private fun getPlans() {
        // Clears earlier order and price-change results so observers do not react to stale values
        // after a reload.
        setState {
            copy(
                orderAsync = Uninitialized,
                priceChangedAsync = Uninitialized
            )
        }
        suspend {
            planRepo.getPlans() to planRepo.getPaidPlans()
        }.execute {
            val newState = copy(initAsync = it)
            // While loading or on failure `it()` is null, so only `initAsync` changes and the
            // previous plans and selection stay.
            val (newPlans, paidPlan) = (it() ?: return@execute newState)
            // Keeps the previous code if any price in the new plans still has it, otherwise falls
            // back to the first price of the first plan. For example, a prior "A" absent from the
            // new prices becomes the first plan's first price code.
            val selectedCode = selectedCode?.run { this.takeIf { code -> newPlans.any { plan -> plan.priceList.any { p -> p.code == code } } } } ?: newPlans.firstOrNull()?.priceList?.firstOrNull()?.code

            if (selectedCode == null) {
                newState.copy(
                    initAsync = Fail(IllegalStateException("plan or price is null"))
                )
            } else {
                newState.copy(
                    plans = newPlans,
                    paidPlans = paidPlan,
                    selectedCode = selectedCode
                )
            }
        }
    }

    fun order() {
        viewModelScope.launch {
            // Awaits the state so the selection read here includes any pending `setState` calls.
            val realState = awaitState()
            val price = realState.selectedPrice ?: return@launch
            suspend {
                val newPlans = planRepo.getPlans()
                // Recomputes the selected price against freshly fetched plans with the same code;
                // any difference, as defined by the price's equality, skips ordering and returns
                // the new plans.
                if (price != realState.copy(plans = newPlans).selectedPrice) {
                    Triple(newPlans, null, null)
                } else {
                    val orderAgg = planRepo.order(price.code, price.type)
                    val wxPayAg = planRepo.wechatPay(orderAgg.orderNo)
                    Triple(null, orderAgg, wxPayAg)
                }
            }.execute {
                // Only a Loading value is swapped for one carrying the processing text; Success
                // and Fail pass through unchanged.
                val newState = copy(loading = replaceLoading(it, R.string.pay_text_loading_processing))
                val (newPlans, orderAgg, wxPayAg) = (it() ?: return@execute newState)

                // A non-null plan list means the price changed. The selection resets to the first
                // price, and `priceChangedAsync` carries the current time, so each change is a
                // distinct value.
                newPlans?.let { plans ->
                    val selectedCode = plans.firstOrNull()?.priceList?.firstOrNull()?.code

                    if (selectedCode == null) {
                        newState.copy(
                            initAsync = Fail(IllegalStateException("price is null"))
                        )
                    } else {
                        newState.copy(
                            priceChangedAsync = Success(currentTimeMills),
                            plans = plans,
                            selectedCode = selectedCode
                        )
                    }
                } ?: let {
                    rolePermissionRepo.resetUpdateTime()
                    newState.copy(
                        orderAsync = Success(orderAgg!! to wxPayAg!!)
                    )
                }
            }
        }
    }

    fun subscribePayResult(orderNo: String, prepayId: String) {
        // Launched in the injected scope, not `viewModelScope`, so clearing this view model does
        // not cancel the wait.
        userCoroutineScope.launch {
            // Takes the first result whose prepay id matches; if none arrives within ten minutes
            // the coroutine ends without any feedback.
            val result = withTimeoutOrNull(10.minutes.inWholeMilliseconds) {
                PayManager.resultFlow
                    .filter { it.first == prepayId }
                    .map { it.second }
                    .first()
            } ?: return@launch


            if (result == PayResult.Cancel) {
                toast(R.string.pay_toast_nopay)

                createNotification()
            } else if (result is PayResult.Fail) {
                // A missing payment app is reported through EventCenter instead of a direct toast.
                if (result.isAppNotInstalled) {
                    EventCenter.sendToast(R.string.pay_toast_paymenterror)
                } else {
                    toast(R.string.pay_toast_error)
                }
            } else if (result == PayResult.Success) {
                checkOrderState(orderNo)
            } else if (result is PayResult.Debug) {
                // ignore
            } else if (result is PayResult.Purchased) {
                // ignore
            }
        }
    }

    private fun createNotification() {
        val intent = Intent(
            context,
            toRoute<IPlanProvider>("/plan/default")?.planActivity
        )
        // Request code 0 with FLAG_IMMUTABLE; the intent is not modified after creation.
        val pendingIntent = PendingIntent
            .getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

        notificationManager.notify(NotificationId.ContinueToPay.id) {
            setSmallIcon(PushConfig.getNotificationIcon())
            setContentTitle(context.getString(R.string.notification_title_paycancel))
            setContentText(context.getString(R.string.notification_description_paycancel))
            setStyle(
                NotificationCompat
                    .BigTextStyle()
                    .bigText(context.getString(R.string.notification_description_paycancel))
            )
            setPriority(NotificationCompat.PRIORITY_MAX)
            setDefaults(Notification.DEFAULT_ALL)
            setContentIntent(pendingIntent)
            // Tapping the notification both opens the plan screen and dismisses it.
            setAutoCancel(true)
        }
    }

    /**
     * The code is stored as given without checking it against the plans.
     */
    fun setSelected(code: String) = setState {
        copy(selectedCode = code)
    }

    /**
     * Polls back to back with no delay until the state is 1. Because `state` lives outside the
     * timeout block, the toast uses the last value polled. If no poll completes in 60 seconds, it
     * stays 0 and the not-paid toast is shown.
     */
    private suspend fun checkOrderState(orderNo: String) {
        // Keeps the last polled state even when the timeout expires
        var state = 0
        withTimeoutOrNull(60.seconds.inWholeMilliseconds) {
            while (state != 1) {
                state = activatePlanUseCase.getOrderState(orderNo)
            }
        }

        withContext(Dispatchers.Main) {
            when (state) {
                1 -> toast(R.string.pay_toast_success)
                // States 0, 4 and 5 share the not-paid toast; any other non-1 state shows nothing.
                0, 4, 5 -> toast(R.string.pay_toast_nopay)
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Typed as `Async<Any?>` so the replaced Loading, whose value is the message string, fits the
     * `loading` field.
     */
    private fun replaceLoading(async: Async<*>, resId: Int): Async<Any?> {
        if (async is Loading) {
            return Loading(context.getString(resId))
        }

        return async
    }

    /**
     * Switches to the main dispatcher because callers run in background coroutines, such as the
     * user scope or the polling loop.
     */
    private suspend fun toast(@StringRes resId: Int) {
        withContext(Dispatchers.Main) {
            context.toast(resId)
        }
    }
}
