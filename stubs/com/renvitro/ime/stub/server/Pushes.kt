package com.renvitro.ime.stub.server

/**
 * The stand-in backend's push service: a push (the JSON of the app's PushEntity, `type`, `data` and
 * `timestamp`, with the `title` and `content` of its notification) goes to the user's devices
 * through the IM service as a content of type [CONTENT_TYPE], where the push client stand-in
 * (`cn.wildfirechat.push.PushService`) takes it and hands it to the app.
 */
class Pushes(private val server: StubServer) {

    /**
     * Pushes the event [type] (the app's PushType) to [account]: [data] is its payload (a string,
     * or an object sent as its JSON), [title] the notification's (none: no notification).
     */
    fun push(account: Account, type: Int, data: Any? = "", title: String? = null, content: String? = null) {
        val payload = data as? String ?: StubServer.gson.toJson(data)
        val push = mapOf("type" to type, "data" to payload, "timestamp" to System.currentTimeMillis(), "title" to title, "content" to content)
        server.im.send(SENDER, ImHub.SINGLE, server.im.imId(account.id), CONTENT_TYPE, StubServer.gson.toJson(push))
        server.log("push $type to ${account.phone}")
    }

    companion object {
        const val CONTENT_TYPE = 500
        const val SENDER = "admin"

        // The app's PushType codes of the events this server pushes.
        const val TEAM_INVITE = 2
        const val TEAM_MEMBER_JOINED = 12
    }
}
