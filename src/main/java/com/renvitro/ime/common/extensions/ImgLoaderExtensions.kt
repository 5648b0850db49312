/*
 * Extension functions on ImageView that start Glide loads. URL and avatar loads all end in the
 * Context-taking loadUrl, which lets a caller's action rework the request, then adds a cross-fade
 * and loads the result into the view. The avatar variants circle-crop the image and show a default
 * avatar drawable as fallback, placeholder and error before the caller's action runs. Overloads
 * without a Context use the view's own context.
 */
package com.renvitro.ime.common.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.renvitro.ime.common.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.loadUrl(
    context: Context,
    url: String?,
    action: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>) = { this }
) {
    Glide.with(context)
        .load(url)
        .action()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadUrl(
    url: String?,
    action: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>) = { this }
) = loadUrl(context, url, action)

fun ImageView.loadRes(
    @DrawableRes resId: Int,
    action: (RequestBuilder<Drawable>.() -> Unit) = {}
) {
    Glide.with(context)
        .load(resId)
        .apply {
            // Here action returns Unit, so only changes made on this same builder take effect, and
            // no cross-fade is added.
            action()
            into(this@loadRes)
        }
}

/**
 * 加载用户头像
 */
fun ImageView.loadAvatar(
    context: Context,
    url: String?,
    action: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>) = { this }
) = loadUrl(context, url) {
    action(
        circleCrop()
            .fallback(R.drawable.ic_default_avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .error(R.drawable.ic_default_avatar)
    )
}

fun ImageView.loadAvatar(
    url: String?,
    action: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>) = { this }
) = loadAvatar(context, url, action)

/**
 * 加载群组头像
 */
fun ImageView.loadGroupAvatar(
    url: String?,
    action: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>) = { this }
) = loadUrl(url?.removeQueryParams()) {
    action(
        circleCrop()
            .fallback(R.drawable.ic_group_default_avatar)
            .placeholder(R.drawable.ic_group_default_avatar)
            .error(R.drawable.ic_group_default_avatar)
    )
}
