/*
 * Sends tracked events, errors, messages, user feedback and user identity to the Sentry SDK.
 * report wraps a type and a data map in an INFO-level event, and both its message and its
 * event_type tag carry that type. captureUserFeedback first captures its content as a message,
 * which gives the feedback an event id to attach to.
 */
package com.renvitro.ime.base.track

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.UserFeedback
import io.sentry.protocol.Message
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import java.util.Date

object TrackHelper {
    fun report(type: String, data: Map<String, Any?>, throwable: Throwable? = null) {
        val event = SentryEvent(throwable)
        event.timestamp = Date()
        event.level = SentryLevel.INFO
        event.tags = mapOf("event_type" to type)
        val message = Message()
        message.message = type
        event.message = message
        event.extras = data
        Sentry.captureEvent(event)
    }

    fun captureException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    fun captureMessage(message: String): SentryId {
        return Sentry.captureMessage(message)
    }

    fun captureUserFeedback(content: String, id: String, name: String, phone: String) {
        Sentry.captureUserFeedback(UserFeedback(captureMessage(content), name, phone, id))
    }

    fun setUser(uid: String, phone: String, deviceId: String) {
        val user = User()
        user.id = uid
        // The phone number goes into the email field and the device id into username.
        user.email = phone
        user.username = deviceId
        Sentry.setUser(user)
    }
}
