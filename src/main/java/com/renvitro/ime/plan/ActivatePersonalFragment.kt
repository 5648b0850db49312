/*
 * Runs the screen for buying or renewing the personal plan: a row of rights, a list of prices
 * built from view-model state, and a payment flow. Tapping pay calls viewModel.order(). A
 * successful order is sent to WeChat, Google or Ali pay through PayManager, based on the payload
 * type. The pay result then either refreshes plans or asks the view model to check the order
 * state, and that state decides between navigation, a toast or a dialog. PayManager is set up with
 * the view's lifecycle scope in onViewCreated and released in onDestroyView. A one-second ticker
 * rebuilds the price list so promotion countdowns stay current.
 */
package com.renvitro.ime.plan

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.android.billingclient.api.ProductDetails
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.getFormattedPrice
import com.renvitro.ime.common.PushConfig
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.setTextFontWeight
import com.renvitro.ime.common.extensions.setTextSpanned
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.PayManager
import com.renvitro.ime.common.manager.PayResult
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.ConnectionManager
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.common.view.FirstItemVisibleSnapHelper
import com.renvitro.ime.common.view.showCommonDialogA
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.entity.PayMethod
import com.renvitro.ime.datasource.network.service.WXPayRes
import com.renvitro.ime.datasource.notification.NotificationId
import com.renvitro.ime.plan.databinding.FragmentActivatePersonalBinding
import com.renvitro.ime.res.plan.model.PriceItemModel_
import com.renvitro.ime.res.plan.model.Rights
import com.gyf.immersionbar.ImmersionBar
import timber.log.Timber
import java.util.Calendar
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 个人版激活
 */
class ActivatePersonalFragment : MarvelFragment<FragmentActivatePersonalBinding, ActivatePersonalViewModel>() {

    override val viewModel: ActivatePersonalViewModel by fragmentViewModel()
    private val timeFormatter: CommonTimeFormatter by lazy { CommonTimeFormatter(requireContext()) }
    /**
     * Read when the fragment is constructed, not lazily; only createNotification uses it.
     */
    private val notificationManager = DataSourceManager.dataSourceComponent.notificationManager
    /**
     * Lazy, so requireContext() runs only after attach. On first access it registers itself with
     * the fragment's lifecycle, not the view's. The network flow in onViewCreated is that first
     * access.
     */
    private val connectionManager: ConnectionManager by lazy {
        ConnectionManager(requireContext()).apply {
            lifecycle.addObserver(this)
        }
    }

    /**
     * fitsSystemWindows(false) lets the layout draw under the status bar, so titleBarMarginTop
     * pushes the back button down below it.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(navigationColor())
            .titleBarMarginTop(binding.ivBack)
            .init()
    }

    /**
     * PayManager must be initialised here, before the order subscription below can call any
     * startXxxPay on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化支付
        PayManager.init(viewLifecycleOwner.lifecycleScope)

        // 顶部返回按钮
        binding.ivBack.singleClick { activity?.onBackPressed() }

        // 立即支付
        binding.tvPay.singleClick { viewModel.order() }

        // 查看权益
        binding.vBkgRights.singleClick { gotoRightsDetail() }

        // 支付方式
        binding.tvPay.setTextFontWeight(600)
        binding.tvPayMethod.singleClick { showPayMethodDialog() }
        binding.tvTitle.setTextFontWeight(900)

        // 权益
        FirstItemVisibleSnapHelper().attachToRecyclerView(binding.rvRights)
        binding.rvRights.addSpacingItemDecoration(getDp(14), 0, false)
        // Leaves room for margins and fits four rights across; for example, a screen width of 1080
        // with getDp(60) equal to 180 gives each item 225.
        val itemWidth = (getScreenWidth() - getDp(60)) / 4
        // The rights list does not depend on state, so these models are built once and never
        // rebuilt from the view model.
        binding.rvRights.withModels {
            // Hidden rights are filtered out, and each model takes rights.toString() as its id,
            // since Epoxy needs ids that are unique within one build.
            Rights.values().filter { it.visible }.forEach { rights ->
                rights.toRightsItem(itemWidth, true)
                    .onClick { _ -> gotoRightsDetail() }
                    .id(rights.toString())
                    .addTo(this)
            }
        }

        // 套餐和说明
        binding.recyclerView.addSpacingItemDecoration(0, getDp(12), false)

        // 支付订单
        viewModel.onAsync(ActivatePersonalState::orderAsync, uniqueOnly("order"), onSuccess = { pair ->
            when (val data = pair.second) {
                is WXPayRes -> {
                    // The result subscription is keyed by the WeChat prepayId, while the other two
                    // branches use the order number. It is made before the pay call so the outcome
                    // has a listener when it arrives.
                    viewModel.subscribePayResult(data.prepayId)
                    PayManager.startWechatPay(pair.first.orderNo, data)
                }
                is ProductDetails -> {
                    // A ProductDetails payload goes to Google Play billing, which needs the
                    // activity to show its purchase sheet.
                    viewModel.subscribePayResult(pair.first.orderNo)
                    PayManager.startGooglePay(requireActivity(), data, pair.first.orderNo)
                }
                is String -> {
                    // A plain String payload is passed to Ali pay as its order data; any other
                    // payload type starts no payment.
                    viewModel.subscribePayResult(pair.first.orderNo)
                    PayManager.startAliPay(requireActivity(), data, pair.first.orderNo)
                }

                else -> Unit
            }
        })

        // 监听支付结果
        viewModel.onAsync(ActivatePersonalState::payResultAsync, uniqueOnly("pay result"), onSuccess = { result ->
            when (result) {
                // After a cancel, prices are reloaded and a notification is posted that reopens
                // the plan screen.
                PayResult.Cancel -> {
                    toast(R.string.pay_toast_nopay)
                    viewModel.getPlans()
                    createNotification()
                }
                is PayResult.Fail -> {
                    // The toast text depends on whether the failure came from a missing payment
                    // app; the message is also logged and reported.
                    if (result.isAppNotInstalled) toast(R.string.pay_toast_paymenterror) else toast(R.string.pay_toast_error)
                    Timber.e("PayResult.Fail, ${result.msg}")
                    viewModel.submitPayFailLog(result.msg)
                }
                // Success from the payment SDK does not navigate by itself. The server's order
                // state is checked first, and that answer arrives in orderStateAsync below.
                PayResult.Success -> viewModel.checkOrderState()
                is PayResult.Purchased -> viewModel.notifyGooglePaySuccess(result.purchase)
                is PayResult.Debug -> {
                    Timber.i("PayResult.Debug, ${result.code}, ${result.msg}")
                    // Debug results return early, so resetPayResultAsync is not called for them.
                    return@onAsync
                }
            }
            viewModel.resetPayResultAsync()
        })

        // 监听订单状态
        viewModel.onAsync(ActivatePersonalState::orderStateAsync, uniqueOnly("order state"), onSuccess = { state ->
            when (state) {
                // States 0, 4 and 5 all show the not-paid toast and reload plans. State 1 opens
                // the success page, state 6 shows the abnormal-order dialog, and any other value
                // is ignored.
                0 -> {
                    toast(R.string.pay_toast_nopay)
                    viewModel.getPlans()
                }
                1 -> gotoPaySuccess()
                4, 5 -> {
                    toast(R.string.pay_toast_nopay)
                    viewModel.getPlans()
                }
                6 -> showInvalidOrderDialog()
                else -> Unit
            }
        })

        // 价格变更
        viewModel.onAsync(ActivatePersonalState::priceChangedAsync, uniqueOnly("price changed"), onSuccess = {
            toast(R.string.pay_toast_pageinfoerror)
        })

        // 选择支付方式
        viewModel.onEach(ActivatePersonalState::selectedPayMethod, uniqueOnly("pay method")) {
            // A null method means none is chosen yet. A non-null one updates the pay-method label
            // and reloads plans for the new method.
            if (it == null) return@onEach
            updatePayMethod(it)
            viewModel.getPlans()
        }

        // 监听网络变化
        connectionManager.networkStateFlow.debounce(3000).onEach {
            // Thanks to the 3000 ms debounce, only a connectivity value that holds for three
            // seconds gets here. For example, going offline and back online within two seconds
            // emits just the final true, which rechecks Google Pay once.
            if (it) {
                viewModel.checkGooglePay()
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        // 定时刷新优惠价
        flow {
            // Emits once a second. flowWithLifecycle cancels this loop when the view drops below
            // STARTED and starts a new one when it returns.
            while (true) {
                if (currentCoroutineContext().isActive.not()) {
                    break
                }
                emit(Unit)
                delay(1000 * 1)
            }
        }.onEach {
            // Rebuilding runs epoxyController again, which recomputes promoteRemainTime from the
            // current clock.
            binding.recyclerView.requestModelBuild()
        }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the init in onViewCreated, so each view instance sets PayManager up and releases
        // it once.
        PayManager.release()
    }

    /**
     * Runs only while attached to an activity. Because the notification id is fixed, a later
     * cancel replaces the earlier notification instead of adding another. Tapping it opens
     * PlanActivity through an immutable PendingIntent and dismisses it.
     */
    private fun createNotification() {
        activity?.let {
            val intent = Intent(it, PlanActivity::class.java)
            val piFlag = PendingIntent.FLAG_IMMUTABLE
            val planPendingIntent = PendingIntent.getActivity(it, 0, intent, piFlag)
            notificationManager.notify(NotificationId.ContinueToPay.id) {
                setSmallIcon(PushConfig.getNotificationIcon())
                setContentTitle(getString(R.string.notification_title_paycancel))
                setContentText(getString(R.string.notification_description_paycancel))
                setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.notification_description_paycancel)))
                setPriority(NotificationCompat.PRIORITY_MAX)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setContentIntent(planPendingIntent)
                setAutoCancel(true)
            }
        }
    }

    /**
     * Runs on every state change and ticker tick. If plans, paidPlans, selectedPlan, selectedPrice
     * or selectedPayMethod is null, it returns before adding models and before touching the pay
     * button, title or validity text.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        // 套餐
        val plans = state.plans ?: return@stateController
        val paidPlans = state.paidPlans ?: return@stateController
        val selectedPlan = state.selectedPlan ?: return@stateController
        val selectedPrice = state.selectedPrice ?: return@stateController

        // 支付方式
        val selectedPayMethod = state.selectedPayMethod ?: return@stateController
        val googleProducts = state.googleProductMap
        // True when Google is chosen but no Google products are loaded. It hides the price list
        // and validity date, and blanks and disables the pay button.
        val shouldShowEmptyView = selectedPayMethod == PayMethod.Google && (googleProducts == null || googleProducts.isEmpty())

        // 价格列表
        if (shouldShowEmptyView.not()) {
            // Every price of every plan becomes one model, checked when its code matches
            // selectedCode. promoteRemainTime is expireTime minus now: 10 s before expiry it is
            // 10000, it falls with each tick, and it turns negative once the promotion has passed.
            plans.forEach { plan ->
                plan.priceList.forEach { price ->
                    PriceItemModel_()
                        .id(price.code)
                        .currencySymbol(price.currencySymbol)
                        .price(price.price)
                        .originalPrice(price.originalPrice)
                        .iapFormatPrice(price.iapFormatPrice)
                        .originalIapFormatPrice(price.originalIapFormatPrice)
                        .duration(price.duration)
                        .promote(price.isPromotion)
                        .promoteRemainTime(price.expireTime - getCurrentTimeMills())
                        .promoteFrequency(price.frequency)
                        .checked(price.code == state.selectedCode)
                        .clickListener { _ -> viewModel.setSelected(price.code) }
                        .addTo(this)
                }
            }
        }

        // 立即支付按钮
        val isRenew = paidPlans.any { it.code == selectedPlan.code }
        // The text says renew when the selected plan's code is already among paidPlans, and
        // upgrade otherwise.
        val payButtonContent = when {
            shouldShowEmptyView -> ""
            else -> {
                // The store-formatted price is used when present; when it is empty, the currency
                // symbol is joined to the locally formatted price.
                val priceText = selectedPrice.iapFormatPrice.ifEmpty { selectedPrice.currencySymbol + getFormattedPrice(selectedPrice.price) }
                getString(if (isRenew) R.string.pay_button_paynow_renew else R.string.pay_button_paynow_upgrade, priceText)
            }
        }
        binding.tvPay.text = payButtonContent
        binding.tvPay.isEnabled = shouldShowEmptyView.not()

        // 权益详情标题
        binding.tvTitle.text = getString(if (isRenew) R.string.pay_text_benefits_renew else R.string.pay_text_benefits_upgrade)

        // 套餐有效期
        val endTimeCalendar = Calendar.getInstance()
        // Extends from the current plan's end if that is still in the future, and from now if it
        // has lapsed or no paid plan matches. With 10 days left and a 30-day duration, the date
        // shown is 40 days from now.
        paidPlans.firstOrNull { it.code == selectedPlan.code }?.let { paidPlan ->
            val now = System.currentTimeMillis()
            endTimeCalendar.timeInMillis = if (paidPlan.endTime >= now) paidPlan.endTime else now
        }
        endTimeCalendar.add(Calendar.DAY_OF_YEAR, selectedPrice.duration)
        val endTime = timeFormatter.formatYear(endTimeCalendar.timeInMillis)
        binding.tvValidUntil.text = getString(R.string.pay_time_remain, endTime)
        binding.tvValidUntil.visibility = if (shouldShowEmptyView) View.GONE else View.VISIBLE

        // 服务协议
        binding.tvPolicy.setTextSpanned(R.string.pay_text_userterms, requireContext().getColor(R.color.b33)) {
            // The spanned part of the terms text opens the member-service page in the web view
            // route.
            withRoute("/main/webViewActivity")
                .withString("title", getString(R.string.web_title_memberservice))
                .withString("pathUrl", H5Url.APP_MEMBER_SERVICE)
                .navigation(context)
        }
    }

    /**
     * The icon goes in the start drawable slot; the zeros leave the other three sides empty.
     */
    private fun updatePayMethod(payMethod: PayMethod) {
        binding.tvPayMethod.text = getString(payMethod.titleRes)
        binding.tvPayMethod.setCompoundDrawablesWithIntrinsicBounds(payMethod.iconRes, 0, 0, 0)
    }

    /**
     * Launched in the fragment's scope, not the view's. It waits for the latest state and repeats
     * the controller's end-time calculation, so the success page gets the same date the pay screen
     * showed. It does nothing if no price or plan is selected.
     */
    private fun gotoPaySuccess() = lifecycleScope.launch {
        val state = viewModel.awaitState()

        val selectedPrice = state.selectedPrice ?: return@launch
        val selectedPlan = state.selectedPlan ?: return@launch
        val endTimeCalendar = Calendar.getInstance()
        state.paidPlans?.firstOrNull { it.code == selectedPlan.code }?.let { paidPlan ->
            val now = System.currentTimeMillis()
            endTimeCalendar.timeInMillis = if (paidPlan.endTime >= now) paidPlan.endTime else now
        }
        endTimeCalendar.add(Calendar.DAY_OF_YEAR, selectedPrice.duration)
        navigate(ActivatePersonalFragmentDirections.actionActivatePersonalFragmentToActivatePersonalSuccessFragment(endTimeCalendar.timeInMillis))
    }

    /**
     * Shared by the rights background and every rights item, and opens the personal benefits page
     * with no watermark.
     */
    fun gotoRightsDetail() {
        withRoute("/main/webViewActivity")
            .withString("title", getString(R.string.web_title_allbenefits))
            .withString("pathUrl", H5Url.VIP_RIGHT_PERSONAL)
            .withBoolean("show_watermark", false)
            .navigation(context)
    }

    private fun showPayMethodDialog() {
        // Requires that a pay method is already in state; the dialog opens with it preselected.
        val payMethod = withState(viewModel) { it.selectedPayMethod!! }
        PayMethodDialog(
            requireContext(),
            payMethod.type
        ) {
            // The chosen method is applied only when checkNetwork() returns true; otherwise the
            // selection stays as it was.
            if (checkNetwork()) {
                viewModel.setPayMethod(PayMethod.fromType(it))
            }
        }.show()
    }

    /**
     * Confirming the dialog reloads the plans.
     */
    private fun showInvalidOrderDialog() {
        activity?.showCommonDialogA(
            getString(R.string.pay_title_abnormal),
            getString(R.string.pay_description_abnormal),
            getString(R.string.pay_button_okabnormal)
        ) { viewModel.getPlans() }
    }
}
