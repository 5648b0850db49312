package com.renvitro.ime.stub.server

import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** An order of a plan's price made by [account]; state as the app's OrderState reads it: 0 unpaid, 1 paid, 4 cancelled. */
class Order(val orderNo: String, val account: Account, val code: String, val type: Int, val amount: Int, val currency: String, val desc: String) {
    @Volatile
    var state = 0
}

/**
 * What the stand-in backend (part of [StubServer]) offers rather than stores: the AI chat's engines
 * and actions (gpt/engines, gpt/actions), standing in for the AI service with a small list of its
 * own, and the rights plans on sale (rights-plan/list). It is a billing stand-in: a plan's price is
 * ordered (order/rights-plan), its payment prepared for the pay app (pay/wechat/prepay,
 * pay/alipay/prepay), its state read (order/{orderNo}/state) and cancelled; no payment reaches it, so
 * an order stays unpaid unless a test's own call ([markPaid]) says otherwise, and nothing grants a plan.
 * The app's failure reports (app/report) are kept in [reports].
 */
class Offers(private val server: StubServer) {
    /** The fields of the app's AIChatEngineRes. */
    var engines: List<Map<String, Any?>> = listOf(
        mapOf("id" to 1, "name" to "Stand-in chat", "icon" to "", "desc" to "The stand-in server's engine", "free" to true,
            "visible" to true, "isDefault" to true, "sort" to 0),
        mapOf("id" to 2, "name" to "Stand-in chat plus", "icon" to "", "desc" to "The stand-in server's paid engine", "free" to false,
            "visible" to true, "isDefault" to false, "sort" to 1),
    )

    /** The fields of the app's AIChatActionRes; state 1 open. */
    var actions: List<Map<String, Any?>> = listOf(
        mapOf("code" to "chat", "name" to "Chat", "free" to true, "state" to 1, "icon" to ""),
        mapOf("code" to "translate", "name" to "Translate", "free" to false, "state" to 1, "icon" to ""),
    )

    /** The fields of the app's PlanRes/Premium, each price those of PriceRes/PremiumPrice (type 0 plain). */
    var plans: List<Map<String, Any?>> = listOf(
        mapOf("code" to "premium", "name" to "Premium", "desc" to "", "priceList" to listOf(
            mapOf("code" to "premium-month", "name" to "Month", "currency" to "CNY", "duration" to 30,
                "originalPrice" to 1800, "price" to 1800, "type" to 0),
            mapOf("code" to "premium-year", "name" to "Year", "currency" to "CNY", "duration" to 365,
                "originalPrice" to 21600, "price" to 16800, "type" to 0),
        )),
    )

    private val orderIds = AtomicLong(System.currentTimeMillis())
    val orders = ConcurrentHashMap<String, Order>()

    /** Marks [orderNo] paid, as only a test's own call may; it grants no plan. */
    fun markPaid(orderNo: String) {
        orders[orderNo]?.state = 1
    }

    internal fun install() {
        server.api("GET", "gpt/engines") { engines }
        server.api("GET", "gpt/actions") { actions }
        server.api("GET", "rights-plan/list") { plans }
        // One price of a plan on sale, by its code; the form and the JSON (Google Play) forms alike.
        server.api("POST", "order/rights-plan") { call ->
            val code = call.require("code")
            val (plan, price) = plans.flatMap { plan -> (plan["priceList"] as List<*>).map { plan to it as Map<*, *> } }
                .firstOrNull { it.second["code"] == code } ?: throw ApiError(StubServer.ERROR, "no such price on sale")
            val order = Order("O" + orderIds.incrementAndGet(), call.me, code, call.int("type") ?: 0, price["price"] as Int,
                price["currency"] as String, "${plan["name"]} ${price["name"]}")
            orders[order.orderNo] = order
            res(order)
        }
        server.api("GET", "order/list") { call ->
            orders.values.filter { it.account === call.me && it.state == call.int("state") }.sortedBy { it.orderNo }.map { res(it) }
        }
        server.api("GET", "order/{orderNo}/state") { call -> mapOf("state" to order(call).state) }
        server.api("PUT", "order/{orderNo}/cancel") { call ->
            val order = order(call)
            synchronized(order) { if (order.state == 0) order.state = 4 else throw ApiError(StubServer.ERROR, "only an unpaid order is cancelled") }
            null
        }
        server.api("POST", "app/report") { call ->
            reports += mapOf("bizType" to call.str("bizType"), "content" to call.str("content"), "bizNo" to call.str("bizNo"))
            null
        }
        // What the pay apps need to take the payment; none can take it here.
        server.api("POST", "pay/wechat/prepay") { call ->
            val order = unpaid(call)
            val fields = mapOf("prepayId" to "wx" + order.orderNo, "package" to "Sign=WXPay",
                "nonceStr" to order.orderNo.reversed(), "timestamp" to (System.currentTimeMillis() / 1000).toString())
            fields + ("sign" to sign(fields.values.joinToString("&")))
        }
        server.api("POST", "pay/alipay/prepay") { call ->
            val order = unpaid(call)
            "out_trade_no=${order.orderNo}&total_amount=${order.amount}&subject=${order.desc}".let { "$it&sign=${sign(it)}" }
        }
    }

    /** The failures the app reports (app/report: a payment that could not start, with its order). */
    val reports = CopyOnWriteArrayList<Map<String, String?>>()

    private fun order(call: Call): Order =
        orders[call.require("orderNo")]?.takeIf { it.account === call.me } ?: throw ApiError(StubServer.ERROR, "no such order")

    private fun unpaid(call: Call): Order = order(call).also { if (it.state != 0) throw ApiError(StubServer.ERROR, "the order is not awaiting payment") }

    private fun sign(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The fields of the app's OrderRes / PremiumOrder. */
    private fun res(order: Order) = mapOf("amount" to order.amount, "currency" to order.currency, "desc" to order.desc, "orderNo" to order.orderNo)
}
