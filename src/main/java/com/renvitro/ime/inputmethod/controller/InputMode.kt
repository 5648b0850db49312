/*
 * Lists the keyboards and panels the input method can show, each tagged with an XML layout id (0
 * when none), a group id, a keyboard value and height and group-entry flags. Enum constants are
 * singletons, so a value stored in the mutable args is seen by every user of that constant.
 * fromSkbValue maps a stored keyboard value back to a constant.
 */
package com.renvitro.ime.inputmethod.controller

import androidx.annotation.XmlRes
import com.renvitro.ime.inputmethod.R

/**
 *  输入法状态.
 *
 *  @param skbXml skb布局id, 对应res/xml中的资源
 *  @param groupId 组id
 *  @param skbValue 键盘对应的值, 默认为-1
 *  @param isFullHeight 是否占满键盘的高度
 *  @param isNewGroupEntry 是否为组的入口(也是默认页面)
 *  @param args 支持传入自定义参数, 供Entry使用
 */
enum class InputMode(
    @XmlRes val skbXml: Int = 0,
    val groupId: Int = 0,
    val skbValue: Int = -1,
    val isFullHeight: Boolean = false,
    val isNewGroupEntry: Boolean = true,
    var args: Any? = null,
) {

    // 键盘组
    SKB_ZH_T9(R.xml.skb_zh_t9, 1, 0),
    /**
     * With SKB_ZH_T9 at 0, the entries through SKB_DOUBLE_NATURE hold distinct skbValues 0 to 8,
     * which fromSkbValue maps back to them.
     */
    SKB_ZH_QWERTY(R.xml.skb_zh_qwerty, 1, 1),
    SKB_ENGLISH(R.xml.skb_english, 1, 2),
    SKB_HAND_WRITING(R.xml.skb_hand_writing, 1, 3),
    SKB_FULL_HAND_WRITING(R.xml.skb_full_hand_writing, 1, 4),
    SKB_CANGJIE(R.xml.skb_cangjie, 1, 5),
    SKB_WUBI(R.xml.skb_wubi, 1, 6),
    /**
     * Both double-pinyin modes load the same skb_double layout; only skbValue 7 versus 8 tells
     * them apart.
     */
    SKB_DOUBLE_FLY(R.xml.skb_double, 1, 7),
    SKB_DOUBLE_NATURE(R.xml.skb_double, 1, 8),
    /**
     * SKB_NUMBER and SKB_EN_QWERTY both keep the default skbValue of -1, so that value alone does
     * not distinguish them.
     */
    SKB_NUMBER(R.xml.skb_number, 1),
    SKB_EN_QWERTY(R.xml.skb_en_qwerty, 1),

    // 子键盘组
    SKB_SYMBOLS(groupId = 2, isFullHeight = true),
    /**
     * Unlike SKB_SYMBOLS, which has no layout id and takes full height, these sub-keyboards load
     * their own XML layouts at normal height.
     */
    SKB_NUMBER_26(R.xml.skb_number_26, 2),
    SKB_SYMBOLS_26(R.xml.skb_symbol_26, 2),
    SKB_ZH_NUMBER_26(R.xml.skb_zh_number_26, 2),
    SKB_ZH_SYMBOLS_26(R.xml.skb_zh_symbol_26, 2),

    // 表情
    EMOJI(groupId = 2),

    // 候选组
    SKB_FULL_CANDIDATES(groupId = 3, isFullHeight = true),

    // 功能面板
    SETTING(groupId = 4),
    FILE_ENTRY(groupId = 4),
    VOIP(groupId = 4),
    AUDIO_RECORD(groupId = 4),
    /**
     * SELECT_SKB is the only group-4 panel that is not a group entry; CLIPBOARD passes true, the
     * same as the default.
     */
    SELECT_SKB(groupId = 4, isFullHeight = true, isNewGroupEntry = false),
    CLIPBOARD(groupId = 4, isFullHeight = true, isNewGroupEntry = true),
    SUPER_NOTE(groupId = 4, isFullHeight = true),

    // 文件输入
    PHOTO(isFullHeight = true),
    /**
     * From here down, entries keep the default groupId 0 and all set isFullHeight.
     */
    VIDEO(isFullHeight = true),
    PHOTO_PREVIEW(isFullHeight = true, isNewGroupEntry = false),
    VIDEO_PREVIEW(isFullHeight = true, isNewGroupEntry = false),

    // 编辑面板
    INDEX_STYLE(isFullHeight = true, isNewGroupEntry = false),
    /**
     * VAULT_SPACE_ENTRY is the only editing-panel entry left as a group entry; the others pass
     * false.
     */
    VAULT_SPACE_ENTRY(isFullHeight = true),
    VAULT_FILE(isFullHeight = true, isNewGroupEntry = false),
    AI_ENGINE(isFullHeight = true, isNewGroupEntry = false),
    CLIPBOARD_ORDER(isFullHeight = true, isNewGroupEntry = false);

    /**
     * fromSkbValue returns the first constant whose skbValue matches. SKB_EN_QWERTY is checked and
     * holds -1, so an input of -1 yields SKB_EN_QWERTY and SKB_NUMBER is never returned. Any other
     * unmatched value, such as 9, yields SKB_ZH_T9.
     */
    companion object {
        /*
         * 根据skbValue查找对应的键盘, 未匹配时默认返回SKB_ZH_T9.
         */
        fun fromSkbValue(skbValue: Int): InputMode = when {
            (skbValue == SKB_ZH_T9.skbValue) -> SKB_ZH_T9
            (skbValue == SKB_ZH_QWERTY.skbValue) -> SKB_ZH_QWERTY
            (skbValue == SKB_EN_QWERTY.skbValue) -> SKB_EN_QWERTY
            (skbValue == SKB_HAND_WRITING.skbValue) -> SKB_HAND_WRITING
            (skbValue == SKB_FULL_HAND_WRITING.skbValue) -> SKB_FULL_HAND_WRITING
            (skbValue == SKB_CANGJIE.skbValue) -> SKB_CANGJIE
            (skbValue == SKB_WUBI.skbValue) -> SKB_WUBI
            (skbValue == SKB_DOUBLE_FLY.skbValue) -> SKB_DOUBLE_FLY
            (skbValue == SKB_DOUBLE_NATURE.skbValue) -> SKB_DOUBLE_NATURE
            (skbValue == SKB_ENGLISH.skbValue) -> SKB_ENGLISH
            else -> SKB_ZH_T9
        }
    }
}
