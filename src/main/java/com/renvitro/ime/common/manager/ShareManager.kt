/*
 * Shares text, images and files to WeChat through the SDK API from WXApiHelper, or through Android
 * intents for SMS and the system share sheet. Each WeChat method gets the API first and shows the
 * same "not installed" toast when the API is null or WeChat is absent. Otherwise it wraps the
 * payload in a media object inside a WXMediaMessage and sends a SendMessageToWX.Req tagged with a
 * time-based transaction string. The non-WeChat methods build an intent and start it from the held
 * context.
 */
package com.renvitro.ime.common.manager

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.app.ShareCompat

import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.R
import com.renvitro.ime.common.utils.ProviderUtils
import com.renvitro.ime.common.utils.wxapi.WXApiHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

import java.io.ByteArrayOutputStream
import java.io.File

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * The constructor context shows toasts and starts the SMS and chooser intents; the file share uses
 * its own context parameter instead.
 */
class ShareManager(private val context: Context) {

    /**
     * Marker annotation with no members and source retention, so it is dropped at compile time.
     */
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER
    )
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class ShareType

    /**
     * Scene values that callers pass as the scene argument of the text and image shares.
     */
    companion object {
        /**设置成供session（聊天界面）*/
        const val WXSceneSession = 0

        /**设置成供朋友圈*/
        const val WXSceneTimeline = 1

        /**
         * Edge length in pixels of the square image thumbnail; both width and height are forced to
         * it.
         */
        private const val THUMB_SIZE = 150
    }

    /**
     * Appends the current time in milliseconds to the prefix, so "text" at 1234 ms gives
     * "text1234". Two calls with the same prefix in the same millisecond get the same string.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()

    }

    /**
     * Encodes the bitmap as a JPEG at quality 100 into memory; the bytes become the message
     * thumbnail.
     */
    private fun bmpToByteArray(bmp: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }


    /************************************与微信相关的分享************************************/
    fun shareTextToWechatScene(text: String, scene: Int) {
        // A null API falls through to the elvis toast.
        WXApiHelper.getWXApi()?.let {
            if (!it.isWXAppInstalled) {
                context.toast(R.string.wechat_not_installed)
                // This non-local return leaves the whole function, so the elvis toast below does
                // not run a second time.
                return
            }
            val wXTextObject = WXTextObject()
            wXTextObject.text = text
            val msg = WXMediaMessage()
            msg.mediaObject = wXTextObject
            // The description repeats the shared text.
            msg.description = text

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("text")
            req.message = msg
            // The scene is passed through unchanged, normally one of the companion constants.
            req.scene = scene
            it.sendReq(req)
        } ?: context.toast(R.string.wechat_not_installed)
    }

    fun shareImageToWechatScene(bmp: Bitmap, scene: Int) {
        WXApiHelper.getWXApi()?.let {
            if (!it.isWXAppInstalled) {
                context.toast(R.string.wechat_not_installed)
                return
            }
            //初始化WXImageObject和WXMediaMessage对象
            val wxmo = WXImageObject(bmp)
            val msg = WXMediaMessage()
            msg.mediaObject = wxmo

            //设置缩略图
            val thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
            bmp.recycle()

            msg.thumbData = bmpToByteArray(thumb)
            //构造一个Req
            val req = SendMessageToWX.Req()
            //transaction字段用于唯一标识一个请求
            req.transaction = buildTransaction("img")
            req.message = msg
            //调用api接口发送数据到微信
            req.scene = scene
            it.sendReq(req)
        } ?: context.toast(R.string.wechat_not_installed)
    }

    /**
     * Unlike the other WeChat shares, this one takes no scene argument and always sends to the
     * chat session.
     */
    fun shareFileToWechatScene(context: Context, file: File, userId: String) {
        WXApiHelper.getWXApi()?.let {
            if (!it.isWXAppInstalled) {
                context.toast(R.string.wechat_not_installed)
                return
            }
            //初始化WXFileObject和WXMediaMessage对象
            val uri = ProviderUtils.getUriForFile(context, file)
            //granUri权限，否则发送文件时可能找不到该文件
            context.grantUriPermission(
                "com.tencent.mm",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // The file object carries the content URI string, not a file-system path.
            val fileObject = WXFileObject(uri.toString())

            val msg = WXMediaMessage()
            msg.mediaObject = fileObject
            // For "log.2.txt", lastIndex is 5, the title is "log.2" and the type is ".txt". The
            // message title becomes "log.2_<userId>_<brand>_<model>_API_<sdk>.txt".
            val lastIndex = file.name.lastIndexOf(".")
            val title = file.name.substring(0, lastIndex)
            val type = file.name.substring(lastIndex)
            //文件消息标题
            msg.title = "${title}_${userId}_${Build.BRAND}_${Build.MODEL}_API_${Build.VERSION.SDK_INT}${type}"
            //构造一个Req
            val req = SendMessageToWX.Req()
            //transaction字段用于唯一标识一个请求
            req.transaction = buildTransaction("file")
            req.message = msg
            //调用api接口发送数据到微信
            req.scene = SendMessageToWX.Req.WXSceneSession
            it.sendReq(req)
        } ?: context.toast(R.string.wechat_not_installed)
    }

    /************************************不继承微信相关的分享************************************/
    fun shareTextToSMS(phones: String, smsBody: String) {
        // The recipients are appended to an "smsto:" URI, and the "sms_body" extra pre-fills the
        // message text.
        val sendIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("smsto:$phones")
        ).apply {
            putExtra("sms_body", smsBody)
        }
        context.startActivity(sendIntent)
    }

    /**
     * Opens the system chooser titled with the app name for plain text.
     */
    fun shareTextToSystem(text: String) {
        ShareCompat.IntentBuilder(context)
            .setChooserTitle(R.string.app_name)
            .setText(text)
            .setType("text/plain")
            .startChooser()
    }

    /**
     * Shares the given URI as a JPEG stream through the system chooser.
     */
    fun shareImageToSystem(imageUri: Uri) {
        ShareCompat.IntentBuilder(context)
            .setChooserTitle(R.string.app_name)
            .setStream(imageUri)
            .setType("image/jpeg")
            .startChooser()
    }

}
