package com.renvitro.ime.common.view.mention

/**
 * 富文本点击相关
 */
interface OnRichClickListener {
    /**
     * 单击
     */
    fun singleClick(type: RichDataType, data: Any?) {}

    /**
     * 双击
     */
    fun doubleClick(type: RichDataType, data: Any?) {}
}
