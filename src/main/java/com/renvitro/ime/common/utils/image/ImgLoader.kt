/*
 * Wraps Glide, plus Sketch's displayImage extension for zoom and hash-placeholder loads, behind
 * one object whose methods each build a single request for an ImageView. Every Glide method
 * follows the same chain. Glide.with(context) binds the request to that context's lifecycle, and
 * load() takes a URL, path, Uri, resource id or Bitmap. Optional scaling, corner or blur
 * transforms, a transition and default drawables follow, and into(imageView) starts the request.
 * Because into() targets the view, a newer call for the same view replaces the older request. The
 * object holds no state except the lazily built cross-fade factory, and hash strings are decoded
 * to a Bitmap before being loaded like any other bitmap.
 */
package com.renvitro.ime.common.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.renvitro.ime.base.extensions.hexToBytes
import com.renvitro.ime.common.extensions.runOnUIThread
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.github.panpf.sketch.displayImage
import com.vanniktech.blurhash.BlurHash

object ImgLoader {

    /**
     * Built on first use and shared by every request that passes it to withCrossFade(factory).
     * With cross-fade enabled, the placeholder fades out while the loaded image fades in; Glide's
     * default factory leaves the placeholder opaque underneath, where it can show through
     * transparent pixels.
     */
    private val factory by lazy {
        DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
    }

    /**
     * 加载网络图片，设置过渡动画
     *
     * @param context Context
     * @param url String
     * @param options （可选）进一步加载配置的回调，例如设置占位图、错误图等
     */
    fun loadUrlImage(
        context: Context,
        url: String,
        imageView: ImageView,
        options: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }
    ) {
        // The caller's options run first, and fitCenter and the cross-fade are set after them, so
        // a transition set in the callback is replaced by this one. For example, {
        // placeholder(a).error(b) } keeps both drawables, since nothing later touches them.
        Glide.with(context)
            .load(url)
            .options()
            .fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * 加载网络图片，无过渡动画
     *
     * @param context Context
     * @param url String
     * @param options （可选）进一步加载配置的回调，例如设置占位图、错误图等
     */
    fun loadUrlImageNoFade(
        context: Context,
        url: String,
        imageView: ImageView,
        options: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }
    ) {
        // Same chain as loadUrlImage minus the transition, so the loaded image replaces the
        // placeholder at once.
        Glide.with(context)
            .load(url)
            .options()
            .fitCenter()
            .into(imageView)
    }

    fun loadResImage(
        context: Context,
        res: Int,
        imageView: ImageView,
        options: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }
    ) {
        // No scaling transform is set here, so unless the callback adds one, into() derives a
        // default transform from the view's scaleType.
        Glide.with(context)
            .load(res)
            .options()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadBitmapImage(
        context: Context,
        bitmap: Bitmap,
        imageView: ImageView,
        options: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }
    ) {
        // Glide does not write Bitmap models to its disk cache, so only the memory cache can reuse
        // this result.
        Glide.with(context)
            .load(bitmap)
            .options()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadUrlGif(
        context: Context,
        url: String,
        imageView: ImageView,
        options: RequestBuilder<GifDrawable>.() -> RequestBuilder<GifDrawable> = { this }
    ) {
        // asGif() comes before load() because it fixes the decoded type; a URL whose data is not a
        // GIF fails instead of showing a still image.
        Glide.with(context)
            .asGif()
            .load(url)
            .options()
            .into(imageView)
    }

    fun loadUriZoomImage(
        path: String,
        imageView: ImageView,
    ) {
        // Hands the path straight to Sketch's displayImage with its default request options; Glide
        // is not involved.
        imageView.displayImage(path)
    }

    fun loadUriZoomImage(
        path: String,
        imageView: ImageView,
        lifecycle: Lifecycle?
    ) {
        // The request builder receives the given lifecycle, which may be null; no other option is
        // set.
        imageView.displayImage(path) {
            lifecycle(lifecycle)
        }
    }

    fun loadUriImageWithDefault(
        context: Context,
        uri: Uri,
        imageView: ImageView,
        resourceId: Int,
    ) {
        // The same resourceId is shown while loading, on failure and for a null model. No
        // transform is added, so into() picks one from the view's scaleType.
        Glide.with(context)
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .fallback(resourceId)
            .placeholder(resourceId)
            .error(resourceId)
            .into(imageView)
    }

    fun loadUriImageWithDefault(
        context: Context,
        path: String,
        imageView: ImageView,
        resourceId: Int,
    ) {
        // Unlike the Uri overload, CenterInside scales a large image down to fit within the view
        // without cropping and leaves a smaller one at its own size.
        Glide.with(context)
            .load(path)
            .transform(CenterInside())
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .fallback(resourceId)
            .placeholder(resourceId)
            .error(resourceId)
            .into(imageView)
    }

    fun simpleLoad(
        context: Context,
        uri: Uri,
        imageView: ImageView,
    ) {
        // Only FitCenter is applied, with no transition or default drawables, so a failed load
        // leaves the view without an image.
        Glide.with(context)
            .load(uri)
            .transform(FitCenter())
            .into(imageView)
    }

    fun loadCornerUriImage(
        context: Context,
        uri: Uri,
        imageView: ImageView,
        radius: Int
    ) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped result that
        // fills the view; radius is measured in bitmap pixels.
        Glide.with(context)
            .load(uri)
            .transform(CenterCrop(), RoundedCorners(radius))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadCornerPathImage(
        context: Context,
        path: String,
        imageView: ImageView,
        radius: Int
    ) {
        // Same as loadCornerUriImage, with a String model.
        Glide.with(context)
            .load(path)
            .transform(CenterCrop(), RoundedCorners(radius))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadCircleUriImage(
        context: Context,
        uri: Uri,
        imageView: ImageView
    ) {
        // circleCrop crops to a square on the smaller side and clips it to a circle, so no
        // separate CenterCrop is needed.
        Glide.with(context)
            .load(uri)
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadCirclePathImage(
        context: Context,
        path: String,
        imageView: ImageView
    ) {
        Glide.with(context)
            .load(path)
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadCircleUriImageWithDefault(
        context: Context,
        path: String?,
        imageView: ImageView,
        resourceId: Int,
    ) {
        // path may be null; Glide then shows the fallback drawable without starting a load.
        // circleCrop only changes the loaded image, so resourceId appears uncropped as
        // placeholder, error or fallback.
        Glide.with(context)
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .fallback(resourceId)
            .placeholder(resourceId)
            .error(resourceId)
            .circleCrop()
            .into(imageView)
    }

    fun loadCircleUriImageWhenReady(
        context: Context,
        path: String,
        imageView: ImageView,
        resourceId: Int
    ) {
        // The listener puts the result into the view itself.
        // Returning true marks the load as handled.
        Glide.with(context).load(path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .circleCrop()
            .listener(object : RequestListener<Drawable> {
                // No error drawable is set on the request, so this callback is the only place a
                // failure becomes visible; resourceId is shown without circleCrop.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnUIThread {
                        imageView.setImageResource(resourceId)
                    }
                    return true
                }

                // resource has already passed circleCrop; it is set on the view directly rather
                // than through the target.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnUIThread {
                        imageView.setImageDrawable(resource)
                    }
                    return true
                }
            }).into(imageView)
    }

    fun loadResWithBlur(
        context: Context,
        res: Int,
        imageView: ImageView
    ) {
        // Transforms run in order. BlurTransformation is built with its builder defaults, then
        // GranularRoundedCorners rounds the top-left and top-right corners by 40 px and leaves the
        // bottom two square.
        Glide.with(context)
            .load(res)
            .transform(
                BlurTransformation.Builder(context).build(),
                GranularRoundedCorners(40f, 40f, 0f, 0f)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadBitmapWithBlur(
        context: Context,
        bitmap: Bitmap,
        blurRadius: Float,
        color: Int,
        imageView: ImageView
    ) {
        // Color and radius go to BlurTransformation's builder, and no corner or scaling transform
        // follows. As in loadBitmapImage, the Bitmap model skips Glide's disk cache.
        Glide.with(context)
            .load(bitmap)
            .transform(
                BlurTransformation.Builder(context)
                    .setColor(color)
                    .setRadius(blurRadius)
                    .build()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadUriWithBlurWhenReady(
        context: Context,
        path: String,
        imageView: ImageView,
        resourceId: Int
    ) {
        // Same pattern as loadCircleUriImageWhenReady: into(imageView) plus a listener that sets the
        // view on the UI thread.
        Glide.with(context).load(path)
            .transform(BlurTransformation.Builder(context).build())
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                // resourceId is set directly, so it appears without the blur transform.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnUIThread {
                        imageView.setImageResource(resourceId)
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnUIThread {
                        imageView.setImageDrawable(resource)
                    }
                    return true
                }
            }).into(imageView)
    }

    fun loadWithMaxSizeAndCorners(
        context: Context,
        path: String,
        radius: Int,
        imageView: ImageView,
        errorResourceId: Int
    ) {
        // Passes radius for all four corners of the overload below.
        loadWithMaxSizeAndCorners(
            context,
            path,
            radius,
            radius,
            radius,
            radius,
            imageView,
            errorResourceId
        )
    }

    fun loadWithMaxSizeAndCorners(
        context: Context,
        path: String,
        leftTopRadius: Int,
        rightTopRadius: Int,
        leftBottomRadius: Int,
        rightBottomRadius: Int,
        imageView: ImageView,
        errorResourceId: Int
    ) {
        // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result, so a repeat
        // request with the same corners skips decoding and rounding; the source data is not
        // written to disk. The radii are passed clockwise from the top left, so leftBottomRadius
        // goes last.
        Glide.with(context).load(path)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(
                SeparateRoundedCorners(
                    leftTopRadius,
                    rightTopRadius,
                    rightBottomRadius,
                    leftBottomRadius
                )
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .fallback(errorResourceId)
            .error(errorResourceId)
            .into(imageView)
    }

    /**
     * centerInside fits the whole frame inside the view without cropping, unlike the corner
     * variants below, which use centerCrop.
     */
    fun loadCover(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // frame() takes a position in microseconds: 100000L picks the video frame at 0.1 s.
        // The options are applied to this request only.
        Glide.with(context).load(url)
            .apply(RequestOptions().frame(100000L).centerInside()).into(imageView)
    }

    /**
     * The radii reach SeparateRoundedCorners clockwise from the top left, as in
     * loadWithMaxSizeAndCorners.
     */
    fun loadCoverWithCorners(
        context: Context,
        url: String,
        imageView: ImageView,
        leftTopRadius: Int,
        rightTopRadius: Int,
        leftBottomRadius: Int,
        rightBottomRadius: Int
    ) {
        // transform() replaces the transformation from the applied options, so CenterCrop is passed
        // again ahead of the corners.
        Glide.with(context).load(url)
            .apply(RequestOptions().frame(100000L).centerCrop()).transform(
                CenterCrop(), SeparateRoundedCorners(
                    leftTopRadius,
                    rightTopRadius,
                    rightBottomRadius,
                    leftBottomRadius
                )
            )
            .into(imageView)
    }

    fun loadCoverWithCorners(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Int
    ) {
        // Same as the four-radius overload with every corner set to radius; the explicit
        // CenterCrop again replaces the one in the applied options.
        Glide.with(context).load(url)
            .apply(RequestOptions().frame(100000L).centerCrop()).transform(
                CenterCrop(), SeparateRoundedCorners(
                    radius,
                    radius,
                    radius,
                    radius
                )
            )
            .into(imageView)
    }

    suspend fun loadWithBlurHash(
        blurHash: String,
        width: Int,
        height: Int,
        imageView: ImageView,
        realPath: suspend () -> String
    ) {
        // realPath is awaited first, so nothing is shown, not even the hash placeholder, until it
        // returns; if it throws, displayImage is never called.
        val path = realPath()
        // Unlike loadBlurHashImage, width and height go to BitmapStateImage without a positivity
        // check, along with whether the hash is hex.
        imageView.displayImage(path) {
            placeholder(
                BitmapStateImage(
                    blurHash,
                    width,
                    height,
                    blurHash.isHexString()
                )
            )
        }
    }

    fun loadBlurHashImage(
        context: Context,
        blurHash: String,
        width: Int,
        height: Int,
        imageView: ImageView
    ) {

        // Hex strings are decoded as ThumbHash, anything else as BlurHash
        val bitmap =
            if (width > 0 && height > 0) {
                // The ThumbHash branch is not given width or height, though both must still be
                // positive to reach it; with width 0 the result is null whatever the hash.
                if (blurHash.isHexString()) {
                    ThumbHash.thumbHashToBitmap(blurHash.hexToBytes())
                } else {
                    BlurHash.decode(blurHash, width, height)
                }
            } else {
                // A null model makes Glide fail the request, and with no fallback or error
                // drawable set, the view is left empty.
                null
            }
        // The decode above runs on the calling thread before Glide is involved; Glide only
        // receives the finished bitmap.
        Glide.with(context).load(bitmap).into(imageView)
    }

    fun loadBlurHashImageWithCorners(
        context: Context,
        blurHash: String,
        width: Int,
        height: Int,
        radius: Int,
        imageView: ImageView
    ) {
        // Passes radius for every corner.
        loadBlurHashImageWithCorners(
            context,
            blurHash,
            width,
            height,
            radius,
            radius,
            radius,
            radius,
            imageView
        )
    }

    fun loadBlurHashImageWithCorners(
        context: Context,
        blurHash: String,
        width: Int,
        height: Int,
        leftTopRadius: Int,
        rightTopRadius: Int,
        leftBottomRadius: Int,
        rightBottomRadius: Int,
        imageView: ImageView
    ) {
        // Same decode as loadBlurHashImage. For example, "a1B2" is hex and goes to ThumbHash,
        // while "x9" fails at 'x' and goes to BlurHash.
        val bitmap =
            if (width > 0 && height > 0) {
                if (blurHash.isHexString()) {
                    ThumbHash.thumbHashToBitmap(blurHash.hexToBytes())
                } else {
                    BlurHash.decode(blurHash, width, height)
                }
            } else {
                null
            }
        // CenterCrop fills the view before the corners are cut, and the radii are again passed
        // clockwise from the top left; a null bitmap skips both transforms.
        Glide.with(context).load(bitmap).transform(
            CenterCrop(), SeparateRoundedCorners(
                leftTopRadius,
                rightTopRadius,
                rightBottomRadius,
                leftBottomRadius
            )
        ).into(imageView)
    }

    /**
     * Scans left to right and returns false at the first character that is not a digit, A-F or
     * a-f. For example, "0aF9" passes, while "0g" stops at 'g'.
     */
    private fun String.isHexString(): Boolean {
        for (i in this.indices) {
            val char = this[i]
            val isValidHexChar =
                char.isDigit() || char in 'A'..'F' || char in 'a'..'f' // 忽略大小写
            if (!isValidHexChar) return false
        }
        return true
    }

}
