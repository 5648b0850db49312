package com.renvitro.ime.plan

import android.app.Activity
import android.widget.TextView
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.ModuleTestApp
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.repository.domin.ActivatePlanUseCase
import com.renvitro.ime.stub.server.StubServer
import com.renvitro.ime.team.TeamTestKit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.renvitro.ime.res.plan.model.PriceItem
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Buying a personal plan against the billing stand-in, which takes no payment and grants no plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class PlanJobsTest {

    private val server = StubServer()
    private lateinit var kit: TeamTestKit

    @Before
    fun setUp() {
        kit = TeamTestKit(server, ModuleTestApp.start(server))
        // on a network: the pay screen asks before a pay method is changed
        kit.screens.device()
    }

    @After
    fun tearDown() = ModuleTestApp.stop(server)

    @Test
    fun thePriceChosenIsOrderedAndReachesThePayStepUnpaid() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        toRoute<IPlanProvider>("/plan/default").startPlan(launcher, 0, null)
        val (screen, _) = ModuleTestApp.open(ModuleTestApp.nextStarted())
        val pay = screen.findViewById<TextView>(R.id.tv_pay)
        assertTrue(kit.screens.waitFor { pay.isEnabled && pay.text.isNotEmpty() })
        // the price cards side by side, so the year's is seen beside the month's
        val cards = ModuleTestApp.views(screen.window.decorView, PriceItem::class.java).filter { it.isShown && it.width > 0 }
        assertTrue(cards.size > 1 && cards.all { it.top == cards[0].top })
        // paid with Alipay (WeChat's SDK does not load on this host's JVM)
        kit.screens.tap(screen.findViewById(R.id.tv_pay_method))
        kit.answer(screen.getString(R.string.pay_text_alipay))
        assertTrue(kit.screens.waitFor { screen.findViewById<TextView>(R.id.tv_pay_method).text == screen.getString(R.string.pay_text_alipay) })
        kit.screens.tap(pay)
        assertTrue(kit.screens.waitFor { server.offers.orders.isNotEmpty() })
        val order = server.offers.orders.values.single()
        assertEquals(listOf("premium-month", 1800), listOf(order.code, order.amount))
        // the pay step: no Alipay on this device, so the app says so and reports the failure with the order
        assertTrue(kit.screens.waitFor { server.offers.reports.any { it["bizNo"] == order.orderNo } })
        assertEquals(screen.getString(R.string.pay_toast_paymenterror), ShadowToast.getTextOfLatestToast())
        assertEquals(0, order.state)
        assertTrue(kit.me.plans.isEmpty())
    }

    @Test
    fun anOrderIsReadUnpaidUntilPaidCancelsOnlyUnpaidAndGrantsNothing() {
        val user = DataSourceManager.userComponent
        val orders = user.get<ActivatePlanUseCase>()
        val first = runBlocking { user.planRepo.order("premium-year", 0) }
        // what the wait on the order state reads, again and again
        repeat(2) { assertEquals(0, runBlocking { orders.getOrderState(first.orderNo) }) }
        user.planRepo.cancel(first.orderNo)
        assertTrue(kit.screens.waitFor { server.offers.orders.getValue(first.orderNo).state == 4 })

        val second = runBlocking { user.planRepo.order("premium-month", 0) }
        server.offers.markPaid(second.orderNo)
        assertEquals(1, runBlocking { orders.getOrderState(second.orderNo) })
        assertTrue(runCatching { runBlocking { user.planRepo.cancelOrder(second.orderNo) } }.isFailure)
        assertTrue(runBlocking { user.planRepo.getPaidPlans() }.isEmpty())
    }
}
