/*
 * A purchase sheet that lists membership rights and price options, lets the user pick a price, and
 * starts a WeChat payment for it. The static layout and the rights strip are built in the
 * constructor. The view model, state observers and a one-second ticker start only when the view's
 * lifecycle reaches onCreate. State changes and ticks both rebuild the price models through the
 * Epoxy controller, which reads the whole view model state on each build. Both callbacks must be
 * assigned before the user can tap anything or a load can fail.
 */
package com.renvitro.ime.inputmethod.view.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.getFormattedPrice
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.setTextFontWeight
import com.renvitro.ime.common.extensions.setTextSpanned
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.PayManager
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.common.view.FirstItemVisibleSnapHelper
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.DialogActivatePersonalBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.res.plan.model.PriceItemModel_
import com.renvitro.ime.res.plan.model.Rights
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import org.koin.core.component.KoinScopeComponent
import java.util.Calendar
import kotlin.coroutines.coroutineContext

class ActivatePersonalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout straight into this layout, with no
     * extra wrapper view.
     */
    private val binding: DialogActivatePersonalBinding =
        DialogActivatePersonalBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The view model is looked up or created under its qualified class name, so repeated access
     * within the same store owner returns the same instance. The _internal subscription routes
     * every state change to invalidateState.
     */
    private val viewModel: ActivatePersonalViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = ActivatePersonalViewModel::class
        (this as KoinScopeComponent).getOrCreate(
            viewModelClass, this as ViewModelStoreOwner, viewModelClass.qualifiedName!!
        ).also {
            // Re-render whenever the view model state changes
            it._internal(this@ActivatePersonalView) { invalidateState() }
        }
    }
    private val timeFormatter by lazy { CommonTimeFormatter(context) }

    init {
        initView()
        // Observers and the ticker need this view's lifecycle and scope, so they start in onCreate
        // rather than directly in init.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                observeLoading()
                observeAsync()
                observeState()
                startTimer()
            }
        })
    }

    /**
     * Both callbacks are lateinit, so a click or a failed load before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dismissCallback: () -> Unit
    lateinit var gotoPlanCallback: () -> Unit

    private fun initView() {
        binding.run {
            vDimBackground.singleClick { dismissCallback() }
            ivClose.singleClick { dismissCallback() }
            vBkgRights.singleClick { gotoPlanCallback() }
            tvPay.singleClick { viewModel.order() }
            tvTitle.setTextFontWeight(700)
            tvPay.setTextFontWeight(600)

            FirstItemVisibleSnapHelper().attachToRecyclerView(rvRights)
            rvRights.addSpacingItemDecoration(
                spacingVertical = getDp(14), spacingHorizontal = 0, firstDecoratorVisible = false
            )
            // Item size is a quarter of the screen width minus 32dp. For example, a 1080px screen
            // at density 3 gives (1080 - 96) / 4 = 246px.
            val initialSize = (getScreenWidth() - getDp(32)) / 4
            rvRights.withModels {
                // Only rights flagged visible are shown. Each id comes from toString, so ids stay
                // stable across builds.
                Rights.values().filter { it.visible }.forEach {
                    it.toRightsItem(initialSize, false).onClick { gotoPlanCallback() }
                        .id(it.toString()).addTo(this)
                }
            }

            recyclerView.addSpacingItemDecoration(
                spacingVertical = 0, spacingHorizontal = getDp(12), firstDecoratorVisible = false
            )
        }
    }

    private fun observeLoading() {
        // initAsync drives the whole plan area. Fail shows the error and closes the sheet. Loading
        // hides the plans with INVISIBLE, which keeps their space, and disables paying.
        viewModel.onEach(ActivatePersonalState::initAsync) {
            when {
                it is Fail -> {
                    EventCenter.sendToast(it.error)
                    dismissCallback()
                }
                it is Loading -> {
                    binding.groupPlanLoading.isVisible = true
                    binding.groupPlan.isInvisible = true
                    binding.groupPlan.isEnabled = false
                    binding.tvPay.isEnabled = false
                }
                // An Uninitialized value matches no branch, so the views keep whatever state the
                // layout gives them.
                it.complete -> {
                    binding.groupPlanLoading.isVisible = false
                    binding.groupPlan.isInvisible = false
                    binding.groupPlan.isEnabled = true
                    binding.tvPay.isEnabled = true
                }
            }
        }

        // A second async value controls the separate groupLoading overlay. A failure here also
        // shows a toast and dismisses the sheet.
        viewModel.onEach(ActivatePersonalState::loading) {
            when {
                it is Fail -> {
                    EventCenter.sendToast(it.error)
                    dismissCallback()
                }
                it is Loading -> {
                    binding.groupLoading.visibility = View.VISIBLE
                }
                it.complete -> {
                    binding.groupLoading.visibility = View.GONE
                }
            }
        }
    }

    private fun observeAsync() {
        // UniqueOnly makes each success value run this block once, even if the observer
        // re-subscribes. The result subscription is set up before WeChat pay starts, so the
        // listener already exists when the pay flow begins.
        viewModel.onAsync(ActivatePersonalState::orderAsync, UniqueOnly("order")) {
            viewModel.subscribePayResult(it.first.orderNo, it.second.prepayId)
            PayManager.startWechatPay(it.first.orderNo, it.second)
            dismissCallback()
        }
        // Shows a toast when the view model reports a price change; the sheet stays open.
        viewModel.onAsync(
            ActivatePersonalState::priceChangedAsync, UniqueOnly("price changed")
        ) {
            context.toast(R.string.pay_toast_pageinfoerror)
        }
    }

    private fun observeState() {
        binding.recyclerView.setController(epoxyController())
    }

    /**
     * No price models are built until plans, paid plans, the selected plan and the selected price
     * are all non-null.
     */
    private fun epoxyController() = stateController(viewModel) { state ->
        val plans = state.plans ?: return@stateController
        val paidPlans = state.paidPlans ?: return@stateController
        val selectedPlan = state.selectedPlan ?: return@stateController
        val selectedPrice = state.selectedPrice ?: return@stateController

        plans.forEach { plan ->
            plan.priceList.forEach { price ->
                add(PriceItemModel_().apply {
                    id(price.code); currencySymbol(price.currencySymbol); price(price.price)
                    originalPrice(price.originalPrice); iapFormatPrice(price.iapFormatPrice)
                    originalIapFormatPrice(price.originalIapFormatPrice); duration(price.duration)
                    promote(price.isPromotion)
                    // The remaining promotion time is recomputed on each build from the current
                    // clock, which is what lets the one-second rebuilds count it down.
                    promoteRemainTime(price.expireTime - getCurrentTimeMills())
                    promoteFrequency(price.frequency); checked(price.code == state.selectedCode)
                    clickListener { viewModel.setSelected(price.code) }
                })
            }
        }

        // The selected plan counts as a renewal if its code matches any plan already paid for.
        // This picks both the title and the button text.
        val renewing = paidPlans.any { it.code == selectedPlan.code }
        binding.tvTitle.text = if (renewing) context.getString(R.string.pay_title_pagetitle_renew)
        else context.getString(R.string.pay_title_pagetitle_upgrade, selectedPlan.name)

        binding.tvPay.text = context.getString(
            if (renewing) R.string.pay_button_paynow_renew
            else R.string.pay_button_paynow_upgrade,
            selectedPrice.currencySymbol + selectedPrice.price.getFormattedPrice()
        )

        // The expiry starts from now, or from the matching paid plan's end time if that is still
        // in the future. The price's duration in days is then added. For example, a plan ending in
        // 10 days plus a 30-day price shows now + 40 days; an expired plan shows now + 30.
        val cal = Calendar.getInstance()
        paidPlans.firstOrNull { it.code == selectedPlan.code }?.let {
            val timeMills = System.currentTimeMillis()
            cal.timeInMillis = if (it.endTime < timeMills) timeMills else it.endTime
        }
        cal.add(Calendar.DAY_OF_YEAR, selectedPrice.duration)
        binding.tvValidUntil.text = context.getString(
            R.string.pay_time_remain, timeFormatter.formatYear(cal.timeInMillis)
        )

        // The user-terms text opens the member service page in the in-app web view.
        binding.tvPolicy.setTextSpanned(R.string.pay_text_userterms, context.getColor(R.color.b33)) {
            withRoute("/main/webViewActivity").withString(
                "title", context.getString(R.string.web_title_memberservice)
            ).withString("pathUrl", H5Url.APP_MEMBER_SERVICE).navigation()
        }
    }

    // Rebuilds the price list every second so promotion countdowns stay current
    private fun startTimer() {
        // The loop emits once a second until its coroutine is cancelled. flowWithLifecycle
        // (STARTED by default) stops collection while the view is below STARTED and restarts it
        // when the view returns.
        flow { while (coroutineContext.isActive) {
            emit(Unit); delay(1000)
        } }.onEach {
            binding.recyclerView.requestModelBuild()
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    /**
     * Called for every view model state change. It asks the price list to rebuild from the new
     * state.
     */
    override fun invalidateState() {
        super.invalidateState(); binding.recyclerView.requestModelBuild()
    }
}
