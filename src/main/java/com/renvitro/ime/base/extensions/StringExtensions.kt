package com.renvitro.ime.base.extensions

import android.webkit.MimeTypeMap

/**
 * 用于将null或有值的CharSequence转换为String，避免额外的判空处理。
 * 如果CharSequence为null，或者其toString()的结果为null，则返回空字符串。
 *
 * @param this@orEmpty 可能为null的CharSequence。
 * @return 转换后的字符串，若原字符串为null则返回空字符串。
 */
fun CharSequence?.orEmpty(): String = this?.toString() ?: ""


/**
 * 根据文件扩展名获取对应的MIME类型。
 * 本函数利用MimeTypeMap的单例实例，通过文件扩展名查询对应的MIME类型。
 *
 * @receiver 文件的扩展名字符串，如"html"。
 * @return 返回文件扩展名对应的MIME类型字符串，如果找不到对应的MIME类型，则返回null。
 */
fun String.extensionToMimeType(): String? {
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
}


/**
 * Returns null when the MIME type is unknown.
 */
fun String.mimeTypeToExtension(): String? {
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(this)
}


/**
 * 判断字符串是否仅由字母和数字组成（且不为空）
 */
fun String.isAlphaNumeric(): Boolean {
    // The whole string must match. An empty string, or any non-ASCII letter, returns false.
    return Regex("[a-zA-Z0-9]+").matches(this)
}

/**
 * 扩展函数inline检查字符串是否为空或null，并在非空时执行代码块
 * 此函数主要用于避免重复写检查字符串是否为空的逻辑，并直接在非空的情况下执行操作
 *
 * @param block 当字符串不为空或null时要执行的代码块，接受字符串作为参数
 * @return 如果字符串为空或null，则返回false；否则，返回true
 */
inline fun String?.notEmpty(block: (text: String) -> Unit): Boolean {
    // An empty string is treated like null, so the block is skipped.
    if (!isNullOrEmpty()) {
        block(this)
        return true
    }
    return false
}

/**
 * 从字符串中提取扩展名
 *
 * 此扩展函数通过查找字符串中的最后一个点（"."）并返回随后的内容作为扩展名来工作
 * 如果字符串中没有点或点是最后一个字符之后，则返回空字符串
 *
 * @return 字符串的扩展名如果有，否则为空字符串
 */
fun String.getExtension(): String = substringAfterLast(".", "")
