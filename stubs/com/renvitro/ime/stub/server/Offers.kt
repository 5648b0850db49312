package com.renvitro.ime.stub.server

/**
 * What the stand-in backend (part of [StubServer]) offers rather than stores: the AI chat's engines
 * and actions (gpt/engines, gpt/actions), standing in for the AI service with a small list of its
 * own, and the rights plans on sale (rights-plan/list). Nothing is sold here: no order or payment
 * route grants a plan.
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

    internal fun install() {
        server.api("GET", "gpt/engines") { engines }
        server.api("GET", "gpt/actions") { actions }
        server.api("GET", "rights-plan/list") { plans }
    }
}
