/*
 * Observes LiveData for the owner's lifecycle and calls observer only with non-null values, so
 * null emissions are skipped.
 */
package com.renvitro.ime.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T : Any> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) =
    liveData.observe(this) { it?.let { t -> observer(t) } }

fun <T : Any> LifecycleOwner.observe(liveData: MutableLiveData<T?>, observer: (T) -> Unit) =
    liveData.observe(this) { it?.let { t -> observer(t) } }
