/*
 * Fans out every activity lifecycle event to a list of registered listeners, so this single object
 * can be installed on the Application once and other code can subscribe or unsubscribe later. Each
 * event is forwarded to the listeners in the order they were registered. Every dispatch loop walks
 * the same live list, so listeners should not call register or unregister from inside a callback
 * while a dispatch is running.
 */
package com.renvitro.ime.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityLifecycleManager : Application.ActivityLifecycleCallbacks {
    /**
     * A plain list that allows duplicates: registering the same callback twice makes it receive
     * every event twice.
     */
    private val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (callback in callbacks) {
            callback.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityResumed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityStopped(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (callback in callbacks) {
            callback.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityDestroyed(activity)
        }
    }

    fun register(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.add(callback)
    }

    /**
     * Removes only the first matching entry, so a callback registered twice still gets events
     * after one unregister call.
     */
    fun unregister(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.remove(callback)
    }
}
