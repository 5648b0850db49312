package com.renvitro.ime.inputmethod.skb

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.base.extensions.drawable
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber

/**
 * Keeps its parsing state in instance fields rather than locals, so a load must finish before
 * another load starts on the same instance.
 */
class XmlKeyboardLoader(private val context: Context) {

    /**
     * Names are matched against the raw tag and attribute names of the XML; XML_TAG_KEYBOARD_TYPE
     * is also used as an attribute name on the <keyboard> tag.
     */
    companion object {

        private const val XML_TAG_SKB_TEMPLATE = "skb_template"
        private const val XML_TAG_PALETTE = "palette"
        private const val XML_TAG_BALLOON_TYPE = "balloon_type"
        private const val XML_TAG_KEY_TYPE = "key_type"
        private const val XML_TAG_KEYBOARD_TYPE = "keyboard_type"
        private const val XML_TAG_TOOLS_VIEW = "tools_view"
        private const val XML_TAG_KEYBOARD = "keyboard"
        private const val XML_TAG_ROW = "row"
        private const val XML_TAG_KEY = "key"
        private const val XML_TAG_KEYS = "keys"
        private const val XML_TAG_RV_KEY = "recycler_view_key"
        private const val XML_TAG_TOGGLE_STATE = "toggle_state"

        private const val XML_ATTR_BALLOON_BKG = "balloon_bkg"
        private const val XML_ATTR_BALLOON_HORIZONTAL_MARGIN = "balloon_horizontal_margin"
        private const val XML_ATTR_BALLOON_BOTTOM_MARGIN = "balloon_bottom_margin"

        /** popup balloon */
        private const val XML_ATTR_KEY_POPUP_BALLOON = "popup_balloon"
        private const val XML_ATTR_POPUP_BALLOON_TEXT_SIZE = "popup_balloon_text_size"
        private const val XML_ATTR_POPUP_BALLOON_TEXT_COLOR = "popup_balloon_text_color"
        private const val XML_ATTR_POPUP_BALLOON_TEXT_COLOR_HL = "popup_balloon_text_color_hl"
        private const val XML_ATTR_POPUP_BALLOON_HL_BKG = "popup_balloon_bkg_hl"
        private const val XML_ATTR_KEY_POPUP_LABEL = "popup_labels"
        private const val XML_ATTR_KEY_POPUP_LABEL_HIGHLIGHT_POS = "popup_label_highlight"

        /** label balloon */
        private const val XML_ATTR_KEY_LABEL_BALLOON = "label_balloon"
        private const val XML_ATTR_KEY_TINY_LABEL = "tiny_label"
        private const val XML_ATTR_KEY_TINY_LABELS = "tiny_labels"

        /** common balloon */
        private const val XML_ATTR_BALLOON_TYPE = "balloon_type"

        /** preview balloon */
        private const val XML_ATTR_KEY_PREVIEW_BALLOON = "preview_balloon"
        private const val XML_ATTR_PREVIEW_BALLOON_TEXT_SIZE = "preview_balloon_text_size"
        private const val XML_ATTR_PREVIEW_BALLOON_TEXT_COLOR = "preview_balloon_text_color"

        /** common attributes */
        private const val XML_ATTR_KEY_TYPE = "key_type"
        private const val XML_ATTR_ID = "id"
        private const val XML_ATTR_BKG = "bkg"
        private const val XML_ATTR_KEY_HIGHLIGHT_BKG = "bkg_hl"
        private const val XML_ATTR_COLOR = "text_color"
        private const val XML_ATTR_COLOR_HIGHLIGHT = "text_color_hl"
        private const val XML_ATTR_TINY_LABEL_COLOR = "tiny_label_color"
        private const val XML_ATTR_TINY_LABEL_COLOR_HIGHLIGHT = "tiny_label_color_hl"
        private const val XML_ATTR_KEY_CODE = "code"
        private const val XML_ATTR_KEY_CODES = "codes"
        private const val XML_ATTR_KEY_LABEL = "label"
        private const val XML_ATTR_KEY_LABELS = "labels"
        private const val XML_ATTR_KEY_WIDTH = "width"
        private const val XML_ATTR_KEY_HEIGHT = "height"
        private const val XML_ATTR_KEY_ICON = "icon"
        private const val XML_ATTR_KEY_PRESSED_ICON = "pressed_icon"
        private const val XML_ATTR_KEY_REPEAT = "repeatable"
        private const val XML_ATTR_KEY_SYMBOL = "symbol"
        private const val XML_ATTR_KEY_ICON_HEIGHT_RATIO = "height_ratio"
        private const val XML_ATTR_KEY_ICON_WIDTH_RATIO = "width_ratio"
        /**
         * Read with getFloat, so "25%p" gives 0.25; a row's missing start_pos_x resets x to 0,
         * while a missing start_pos_y keeps the running y.
         */
        private const val XML_ATTR_START_POS_X = "start_pos_x"
        private const val XML_ATTR_START_POS_Y = "start_pos_y"
        private const val XML_ATTR_TOGGLE_STATE_ID = "state_id"
        private const val XML_ATTR_EXTRA_KEY_XMARGIN = "extra_key_xmargin"
        private const val XML_ATTR_EXTRA_KEY_YMARGIN = "extra_key_ymargin"
        private const val XML_ATTR_KEY_TEXT_SIZE = "text_size"
        private const val XML_ATTR_KEY_TINY_TEXT_SIZE = "tiny_text_size"
        /**
         * Separator for the codes, labels, tiny_labels, popup_labels and popup_label_highlight
         * lists of a <keys> tag; each list is split on this exact string.
         */
        private const val XML_ATTR_KEY_SPLITTER = "splitter"
        private const val XML_ATTR_KEY_XMARGIN = "key_xmargin"
        private const val XML_ATTR_KEY_YMARGIN = "key_ymargin"
        private const val XML_ATTR_RV_KEY_CONTENTS = "contents"
        private const val XML_ATTR_RV_KEY_DIVIDER_COLOR = "divider_color"
        private const val XML_ATTR_RV_KEY_DIVIDER_MARGIN = "divider_margin"
        private const val XML_ATTR_RV_KEY_TOP_PADDING = "top_padding"
        private const val XML_ATTR_RV_KEY_BOTTOM_PADDING = "bottom_padding"
        private const val XML_ATTR_RV_KEY_HORIZONTAL_PADDING = "horizontal_padding"
        private const val XML_ATTR_RV_KEY_ITEM_BKG = "item_bkg"
        private const val XML_ATTR_RV_KEY_ITEM_PRESSED_BKG = "item_pressed_bkg"
    }

    /**
     * Key margins on the x and y axes, as relative dimensions of the keyboard.
     */
    private var keyXMargin = 0.0f
    private var keyYMargin = 0.0f
    /**
     * Layout cursor in keyboard-relative units: keyXPos is the left edge of the next key and
     * keyYPos the bottom edge of the current row; getSoftKey and updateKeyDimensions read it,
     * while loadKeyboard moves it.
     */
    private var keyXPos = 0.0f
    private var keyYPos = 0.0f
    /**
     * Last parser event, kept on the instance because getSoftKey and getToggleStates advance the
     * parser, and the load loops must continue from the event where those helpers stopped.
     */
    private var xmlEventType = 0
    /**
     * Set true by getSoftKey after it calls next(); the load loops then skip their own next(), so
     * the tag that follows a key or its toggle states gets handled instead of jumped over. It is
     * reset to false at the top of each loop pass.
     */
    private var nextEventFetched = false

    /**
     * Loads the keyboard template (background, palette, balloon types, key types,
     * tools view, default keys and recycler view keys) from an XML resource.
     *
     * @return      The loaded template, or null if parsing failed.
     */
    fun loadSkbTemplate(templateId: String, resourceId: Int): SkbTemplate? {
        val xrp = context.resources.getXml(resourceId)
        // keyDef is the base for every template <key> and <keys>, and curKeyDef is refilled from
        // it at each such tag. Both read from the same parser, so getAttributes sees whichever tag
        // the parser is on when it is called.
        val keyDef = KeyCommonAttributes(xrp)
        val curKeyDef = KeyCommonAttributes(xrp)
        // Filled before the first next(), at the parser's starting position, with its own zero and
        // false fields as fallbacks.
        keyDef.getAttributes(keyDef)

        val skbTemplate = SkbTemplate(templateId)
        // Only XmlPullParserException and IOException are caught and logged, giving null.
        // IllegalStateException from check, error and checkNotNull, NumberFormatException from
        // parsing, and NullPointerException from !! all leave the method after the finally block
        // closes the parser.
        try {
            xmlEventType = xrp.next()
            while (xmlEventType != XmlResourceParser.END_DOCUMENT) {
                nextEventFetched = false
                if (xmlEventType == XmlResourceParser.START_TAG) {
                    val tagName = xrp.name
                    if (null != tagName) {
                        when (tagName) {
                            XML_TAG_SKB_TEMPLATE -> {
                                skbTemplate.skbBackground = getDrawable(xrp, XML_ATTR_BKG)

                                // Extra margins are separated by '|'
                                val xMarginsStr = getString(xrp, XML_ATTR_EXTRA_KEY_XMARGIN)
                                // Example: "0|4dp|2" becomes [0, dp(context, 4f), 2], and an
                                // absent attribute gives an empty list. Each part goes through the
                                // string overload of getDimension, so "dip" is not rewritten here
                                // and an unparseable part becomes 0.
                                skbTemplate.extraKeyXMargin = xMarginsStr?.split("|")
                                        ?.map { getDimension(it) } ?: emptyList()
                                val yMarginsStr = getString(xrp, XML_ATTR_EXTRA_KEY_YMARGIN)
                                skbTemplate.extraKeyYMargin = yMarginsStr?.split("|")
                                        ?.map { getDimension(it) } ?: emptyList()
                            }
                            XML_TAG_PALETTE -> {
                                // Colors are passed in the Palette constructor's positional order,
                                // so any added or reordered attribute must match that parameter
                                // list. Each missing or unparseable attribute gives 0.
                                val palette = Palette(
                                        getColor(xrp, "rv_text_color"),
                                        getColor(xrp, "bkg"),
                                        getColor(xrp, "tips_bkg"),
                                        getColor(xrp, "divider"),
                                        getColor(xrp, "primary"),
                                        getColor(xrp, "text_color"),
                                        getColor(xrp, "text_disable_color"),
                                        getColor(xrp, "text_color_hl"),
                                        getColor(xrp, "text_color2"),
                                        getColor(xrp, "text_color2_hl"),
                                        getColor(xrp, "candidate_bkg"),
                                        getColor(xrp, "candidate_bkg_hl"),
                                        getColor(xrp, "normal_text_color"),
                                        getColor(xrp, "normal_text_color_hl"),
                                        getColor(xrp, "normal_bkg"),
                                        getColor(xrp, "normal_bkg_hl"),
                                        getColor(xrp, "functional_text_color"),
                                        getColor(xrp, "functional_text_color_hl"),
                                        getColor(xrp, "functional_bkg"),
                                        getColor(xrp, "functional_bkg_hl"),
                                        getColor(xrp, "primary_bkg"),
                                        getColor(xrp, "primary_bkg_hl"),
                                        getColor(xrp, "primary_on"),
                                        getColor(xrp, "primary_on_hl"),
                                        getColor(xrp, "ind_text_color"),
                                        getColor(xrp, "ind_text_color_hl"),
                                        getColor(xrp, "ind_bkg"),
                                        getColor(xrp, "ind_bkg_hl"),
                                        getColor(xrp, "ind_back_text_color"),
                                        getColor(xrp, "ind_back_text_color_hl"),
                                        getColor(xrp, "ind_back_bkg"),
                                        getColor(xrp, "ind_back_bkg_hl"),
                                        getColor(xrp, "hover_delete_bkg"),
                                        getColor(xrp, "hover_delete_bkg_hl"),
                                        getColor(xrp, "order_item_hl"))
                                skbTemplate.palette = palette
                            }
                            XML_TAG_BALLOON_TYPE -> {
                                val id = getInteger(xrp, XML_ATTR_ID, -1)
                                // A balloon type without a usable numeric id makes the whole
                                // template load return null; the finally block still closes the
                                // parser.
                                if (-1 == id) return null
                                val balloonType = BalloonType(id)
                                // balloon_bkg is the normal background and popup_balloon_bkg_hl
                                // the highlighted one; each may be a drawable reference or a
                                // literal color.
                                balloonType.setBkg(
                                        getDrawable(xrp, XML_ATTR_BALLOON_BKG),
                                        getDrawable(xrp, XML_ATTR_POPUP_BALLOON_HL_BKG))
                                // Text sizes come from getDimension as whole numbers and are
                                // widened to Float; a missing size gives 0f.
                                balloonType.setPopupAttrs(getDimension(xrp, XML_ATTR_POPUP_BALLOON_TEXT_SIZE).toFloat(),
                                        getColor(xrp, XML_ATTR_POPUP_BALLOON_TEXT_COLOR),
                                        getColor(xrp, XML_ATTR_POPUP_BALLOON_TEXT_COLOR_HL))
                                balloonType.setPreviewAttrs(getDimension(xrp, XML_ATTR_PREVIEW_BALLOON_TEXT_SIZE).toFloat(),
                                        getColor(xrp, XML_ATTR_PREVIEW_BALLOON_TEXT_COLOR))

                                balloonType.balloonBottomMargin = getDimension(xrp, XML_ATTR_BALLOON_BOTTOM_MARGIN)
                                balloonType.balloonHorizontalMargin = getDimension(xrp, XML_ATTR_BALLOON_HORIZONTAL_MARGIN)
                                skbTemplate.addBalloonType(balloonType)
                            }
                            XML_TAG_KEY_TYPE -> {
                                val id = getInteger(xrp, XML_ATTR_ID, -1)
                                // Same rule as for balloon types: a missing or non-numeric id
                                // aborts the template load with null.
                                if (-1 == id) return null
                                val keyType = SoftKeyType(id)
                                keyType.setBkg(getDrawable(xrp, XML_ATTR_BKG),
                                        getDrawable(xrp, XML_ATTR_KEY_HIGHLIGHT_BKG))
                                keyType.setColors(getColor(xrp, XML_ATTR_COLOR),
                                        getColor(xrp, XML_ATTR_COLOR_HIGHLIGHT),
                                        getColor(xrp, XML_ATTR_TINY_LABEL_COLOR),
                                        getColor(xrp, XML_ATTR_TINY_LABEL_COLOR_HIGHLIGHT))
                                keyType.setTextSizes(getDimension(xrp, XML_ATTR_KEY_TEXT_SIZE).toFloat(),
                                        getDimension(xrp, XML_ATTR_KEY_TINY_TEXT_SIZE).toFloat())
                                skbTemplate.addKeyType(keyType)
                            }
                            XML_TAG_TOOLS_VIEW -> {
                                // These sizes and all the tools-view values below are read by
                                // literal attribute names, not by the constants above.
                                val height = getDimension(xrp, "height")
                                val defaultTipsAreaHeight = getDimension(xrp, "tips_area_height")
                                // bkg, logo_on, logo_off and the six encrypt and file-entry
                                // drawables are required, and a missing one throws a
                                // NullPointerException that this method does not catch. indicator
                                // and candidate_btn_bkg may be null.
                                val background = getDrawable(xrp, "bkg")!!

                                val indicator = getDrawable(xrp, "indicator")
                                val logoOn = getDrawable(xrp, "logo_on")!!
                                val logoOff = getDrawable(xrp, "logo_off")!!

                                val encryptPhoneCallOn = getDrawable(xrp, "encrypt_phone_call_on")!!
                                val encryptPhoneCallOff = getDrawable(xrp, "encrypt_phone_call_off")!!
                                val encryptAudioOn = getDrawable(xrp, "encrypt_audio_on")!!
                                val encryptAudioOff = getDrawable(xrp, "encrypt_audio_off")!!
                                val fileEntryOn = getDrawable(xrp, "file_entry_on")!!
                                val fileEntryOff = getDrawable(xrp, "file_entry_off")!!

                                val contactBackgroundOff = getColor(xrp, "no_contact_bkg")
                                val contactTextColorOff = getColor(xrp, "no_contact_text_color")
                                val contactBackgroundOn = getColor(xrp, "no_contact_bkg_hl")
                                val contactTextColorOn = getColor(xrp, "no_contact_text_color_hl")

                                val contactBackgroundOn2 = getColor(xrp, "contact_bkg_hl")
                                val contactTextColorOn2 = getColor(xrp, "contact_text_color_hl")
                                val contactBackgroundOff2 = getColor(xrp, "contact_bkg")
                                val contactTextColorOff2 = getColor(xrp, "contact_text_color")
                                val contactIndicatorTextColor = getColor(xrp, "contact_text_color2")

                                val btnOnCategoryBkg = getColor(xrp, "btn_on_bkg")
                                val btnOnCategoryColor = getColor(xrp, "btn_on_color")
                                val btnCategoryColor = getColor(xrp, "btn_color")

                                val candidateBtnBkg = getDrawable(xrp, "candidate_btn_bkg")
                                val candidateBtnColor = getColor(xrp, "candidate_btn_color")

                                // Arguments are positional, and the constructor takes each Off
                                // drawable before its On drawable, the reverse of the read order
                                // above; keep that pairing when editing.
                                val toolsViewTemplate = ToolsViewTemplate(
                                        height, defaultTipsAreaHeight, background,
                                        indicator, logoOn, logoOff,
                                        encryptPhoneCallOff, encryptPhoneCallOn,
                                        encryptAudioOff, encryptAudioOn,
                                        fileEntryOff, fileEntryOn,
                                        contactBackgroundOff, contactTextColorOff,
                                        contactBackgroundOn, contactTextColorOn,
                                        contactBackgroundOn2, contactTextColorOn2,
                                        contactBackgroundOff2, contactTextColorOff2, contactIndicatorTextColor,
                                        btnOnCategoryBkg, btnOnCategoryColor, btnCategoryColor, candidateBtnBkg, candidateBtnColor)
                                skbTemplate.toolsViewTemplate = toolsViewTemplate
                            }
                            XML_TAG_KEY -> {
                                // Each template key starts again from keyDef, so attributes from
                                // one <key> never carry into the next.
                                curKeyDef.getAttributes(keyDef)
                                // With isDefaultKey true the key gets no position or size. A null
                                // result ends the template load with null, and getSoftKey has
                                // already advanced the parser and set nextEventFetched.
                                val skt = getSoftKey(xrp, curKeyDef, true, skbTemplate) ?: return null
                                skbTemplate.addDefaultKey(skt)
                            }
                            XML_TAG_KEYS -> {
                                curKeyDef.getAttributes(keyDef)
                                // These list attributes are read raw with getAttributeValue,
                                // without the resource-reference resolution that the helper
                                // methods apply.
                                val splitter = xrp.getAttributeValue(null, XML_ATTR_KEY_SPLITTER)
                                val codesStr = xrp.getAttributeValue(null, XML_ATTR_KEY_CODES)
                                val labelsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_LABELS)
                                val tinyLabelsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_TINY_LABELS)
                                val popupLabelsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_POPUP_LABEL)
                                val popupLabelHighlightPositionsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_POPUP_LABEL_HIGHLIGHT_POS)
                                // labels is required, and its absence throws an
                                // IllegalStateException that is not caught below.
                                checkNotNull(labelsStr) { "<keys> must be include <labels> tag" }
                                // Example with splitter "|": labels "a|b|c" and codes "29|30|31"
                                // give three keys. tiny_labels, popup_labels and
                                // popup_label_highlight must match the size of codes and are used
                                // only when codes is present; without codes every key gets code 0
                                // and those three lists are ignored.
                                val labelsList = labelsStr.split(splitter)
                                val codesList: List<String>?
                                val tinyLabelsList: List<String>?
                                val popupLabelsList: List<String>?
                                val popupLabelHighlightPositionList: List<Int>?
                                if (codesStr != null) {
                                    codesList = codesStr.split(splitter)
                                    if (labelsList.size != codesList.size) {
                                        error("<codes> and <labels> must have the same size in <keys> tag")
                                    }

                                    tinyLabelsList = if (tinyLabelsStr != null) {
                                        val tmpList = tinyLabelsStr.split(splitter)
                                        if (tmpList.size != codesList.size) {
                                            error("<codes> and <tiny_labels> must have the same size in <keys> tag")
                                        }
                                        tmpList
                                    } else null

                                    popupLabelsList = if (popupLabelsStr != null) {
                                        val tmpList = popupLabelsStr.split(splitter)
                                        if (tmpList.size != codesList.size) {
                                            error("<codes> and <popup_labels> must have the same size in <keys> tag")
                                        }
                                        tmpList
                                    } else null

                                    popupLabelHighlightPositionList = if (popupLabelHighlightPositionsStr != null) {
                                        // Entries are parsed with Integer.parseInt, so a
                                        // non-numeric entry throws NumberFormatException out of
                                        // the load.
                                        val tmpList = popupLabelHighlightPositionsStr.split(splitter).map { Integer.parseInt(it) }
                                        if (tmpList.size != codesList.size) {
                                            error("<codes> and <popup_label_highlight> must have the same size")
                                        }
                                        tmpList
                                    } else null
                                } else {
                                    codesList = null
                                    tinyLabelsList = null
                                    popupLabelsList = null
                                    popupLabelHighlightPositionList = null
                                }

                                for (i in labelsList.indices) {
                                    // toInt() likewise throws on a non-numeric code; keys without
                                    // codes get code 0, and keys without highlight positions get
                                    // position 0.
                                    val code = codesList?.get(i)?.toInt() ?: 0
                                    val tinyLabel = tinyLabelsList?.get(i)
                                    val popupLabel = popupLabelsList?.get(i)
                                    val popupLabelHighlightPosition = popupLabelHighlightPositionList?.get(i) ?: 0
                                    // Template <keys> entries get only label data, key type and
                                    // balloon type: no dimensions and no balloon flags, unlike the
                                    // same tag in loadKeyboard.
                                    val skn = SoftKeyNormal(code, labelsList[i],
                                            tinyLabel, popupLabel, popupLabelHighlightPosition,
                                            skbTemplate.getKeyType(curKeyDef.keyType),
                                            skbTemplate.getBalloonType(curKeyDef.balloonType))
                                    skbTemplate.addDefaultKey(skn)
                                }
                            }
                            XML_TAG_RV_KEY -> {
                                // Recycler view keys are stored as parsed; loadKeyboard later
                                // copies one for each use and positions the copy.
                                skbTemplate.addRecyclerViewKey(getRecyclerViewKey(xrp))
                            }
                        }
                    }
                }
                // Advances only when no helper has already fetched the next event.
                if (!nextEventFetched) xmlEventType = xrp.next()
            }

            xrp.close()
            return skbTemplate
        } catch (e: XmlPullParserException) {
            Timber.e(e)
        } catch (e: IOException) {
            Timber.e(e)
        } finally {
            xrp.close()
        }
        return null
    }

    /**
     * Reads every attribute of a <recycler_view_key> tag without moving the parser. id defaults to
     * 0 and contents is required (NullPointerException when absent); colors and dimensions default
     * to 0 and drawables to null.
     */
    private fun getRecyclerViewKey(xrp: XmlResourceParser): RecyclerViewKey {
        val id = getInteger(xrp, XML_ATTR_ID, 0)
        val contentsStr = getString(xrp, XML_ATTR_RV_KEY_CONTENTS)!!
        val backgroundDrawable = getDrawable(xrp, XML_ATTR_BKG)
        val dividerColor = getColor(xrp, XML_ATTR_RV_KEY_DIVIDER_COLOR)
        val dividerMargin = getDimension(xrp, XML_ATTR_RV_KEY_DIVIDER_MARGIN)
        val topPadding = getDimension(xrp, XML_ATTR_RV_KEY_TOP_PADDING)
        val bottomPadding = getDimension(xrp, XML_ATTR_RV_KEY_BOTTOM_PADDING)
        val horizontalPadding = getDimension(xrp, XML_ATTR_RV_KEY_HORIZONTAL_PADDING)

        val textColor = getColor(xrp, XML_ATTR_COLOR)
        val textColorHl = getColor(xrp, XML_ATTR_COLOR_HIGHLIGHT)
        val backgroundItemDrawable = getDrawable(xrp, XML_ATTR_RV_KEY_ITEM_BKG)
        val backgroundItemPressedDrawable = getDrawable(xrp, XML_ATTR_RV_KEY_ITEM_PRESSED_BKG)

        return RecyclerViewKey(
                id,
                contentsStr,
                backgroundDrawable,
                dividerColor, dividerMargin, topPadding, bottomPadding, horizontalPadding,
                textColor, textColorHl,
                backgroundItemDrawable, backgroundItemPressedDrawable
        )
    }

    /**
     * Parses one keyboard layout, placing keys with the cursor fields and inheriting attributes
     * from keyboard to row to key. Returns null on parser or I/O errors, and also when the XML has
     * no <keyboard> tag; layout violations throw IllegalStateException instead. skbTemplate must
     * already hold the key types, balloon types, default keys and recycler view keys that the
     * layout refers to.
     */
    fun loadKeyboard(resourceId: Int, skbTemplate: SkbTemplate): SoftKeyboard? {
        val xrp = context.resources.getXml(resourceId)
        // Inheritance chain: keyboardDef feeds rowDef, and rowDef feeds keyDef and keysDef; for
        // <recycler_view_key>, keyDef reads from keyboardDef and skips the row.
        val keyboardDef = KeyCommonAttributes(xrp)
        val rowDef = KeyCommonAttributes(xrp)
        val keysDef = KeyCommonAttributes(xrp)
        val keyDef = KeyCommonAttributes(xrp)
        // Cursor and margins are reset so that a previous load leaves no position behind.
        keyXPos = 0f
        keyYPos = 0f
        try {
            keyXMargin = 0f
            keyYMargin = 0f
            var softKeyboard: SoftKeyboard? = null
            xmlEventType = xrp.next()
            while (xmlEventType != XmlResourceParser.END_DOCUMENT) {
                nextEventFetched = false
                if (xmlEventType == XmlResourceParser.START_TAG) {
                    val tagName = xrp.name
                    if (null != tagName) {
                        when (tagName) {
                            XML_TAG_KEYBOARD -> {
                                // Passing itself as the fallback keeps its own values, 0 and false
                                // at first, for any attribute the <keyboard> tag omits.
                                keyboardDef.getAttributes(keyboardDef)
                                softKeyboard = SoftKeyboard(
                                        resourceId,
                                        getInteger(xrp, XML_TAG_KEYBOARD_TYPE, 0),
                                        skbTemplate)
                                // Margins may be a resource dimension, a plain float or a "%p"
                                // value, e.g. "1%p" gives 0.01. They are written into the shared
                                // template, so the most recently loaded keyboard decides the
                                // template's margins.
                                keyXMargin = getFloat(xrp, XML_ATTR_KEY_XMARGIN, 0.0f)
                                keyYMargin = getFloat(xrp, XML_ATTR_KEY_YMARGIN, 0.0f)
                                skbTemplate.keyXMargin = keyXMargin
                                skbTemplate.keyYMargin = keyYMargin

                                // Any of the three balloon flags on the <keyboard> tag turns
                                // balloons on for the whole keyboard.
                                softKeyboard!!.setNeedAnyBalloon(keyboardDef.popupBalloon || keyboardDef.labelBalloon || keyboardDef.previewBalloon)
                            }
                            XML_TAG_ROW -> {
                                // Row attributes fall back to the keyboard's values, not to those
                                // of the previous row.
                                rowDef.getAttributes(keyboardDef)
                                // Each row restarts x at start_pos_x, while y keeps its running
                                // value unless start_pos_y is given. Example: two rows of height
                                // 0.25 without start_pos_y begin at y 0 and y 0.25, because each
                                // closing </row> adds the row height.
                                keyXPos = getFloat(xrp, XML_ATTR_START_POS_X, 0f)
                                keyYPos = getFloat(xrp, XML_ATTR_START_POS_Y, keyYPos)
                                // A <row> before any <keyboard> throws a NullPointerException
                                // here.
                                softKeyboard!!.beginNewRow(keyYPos)
                            }
                            XML_TAG_KEY -> {
                                checkNotNull(softKeyboard) { "<key> must be included in <keyboard> tag" }

                                keyDef.getAttributes(rowDef)
                                val code = getInteger(xrp, XML_ATTR_KEY_CODE, 0)
                                // When the template has a default key with this code, that key is
                                // cloned, and only its placement, key type, toggle state and icon
                                // ratios come from this tag; labels, icons, flags and balloons
                                // stay as in the template. With no match, or if clone() gives
                                // null, the key is built from the tag itself.
                                val tmpDefKey = skbTemplate.getDefaultKey(code)
                                val sk = if (tmpDefKey != null) {
                                    val tmpSKey = tmpDefKey.clone()
                                    if (tmpSKey != null) {
                                        // updateSoftKey does not move the parser, so
                                        // nextEventFetched stays false; the getSoftKey path
                                        // advances the parser and sets the flag.
                                        updateSoftKey(xrp, keyDef, tmpSKey, softKeyboard!!, skbTemplate)
                                                ?: getSoftKey(xrp, keyDef, false, skbTemplate)
                                    } else {
                                        getSoftKey(xrp, keyDef, false, skbTemplate)
                                    }
                                } else getSoftKey(xrp, keyDef, false, skbTemplate)
                                if (sk != null) {
                                    // The cursor moves right by the key width, whichever path
                                    // built the key. Example for the check below: width 0.1 allows
                                    // keyXPos up to 1 + 1.19e-7 / 0.1, about 1.0000012, and a
                                    // width of 0 makes the allowance infinite.
                                    keyXPos += keyDef.keyWidth
                                    // Fails the whole load, and IllegalStateException is not
                                    // caught by this method. Each addition may round by up to one
                                    // ulp, and a row holds about 1 / width keys of this width, so
                                    // that many ulps above 1.0 are allowed.
                                    check(keyXPos <= 1.0f + Math.ulp(1.0f) / keyDef.keyWidth) { "SoftKey(code = $code)'s x side get out of the keyboard!" }
                                    softKeyboard!!.addSoftKey(sk)
                                } else {
                                    // A null key means the tag gave a negative width or height,
                                    // and this throws IllegalStateException out of loadKeyboard.
                                    error("SoftKey(code = $code)'s attributes get an error!")
                                }
                            }
                            XML_TAG_RV_KEY -> {
                                checkNotNull(softKeyboard) { "<recycler_view_key> must be included in <keyboard> tag" }

                                // Inherits from the keyboard, not the row, and places the key at
                                // its own start_pos_x and start_pos_y, each defaulting to 0 rather
                                // than to the running cursor.
                                keyDef.getAttributes(keyboardDef)
                                keyXPos = getFloat(xrp, XML_ATTR_START_POS_X, 0f)
                                keyYPos = getFloat(xrp, XML_ATTR_START_POS_Y, 0f)
                                val id = getInteger(xrp, XML_ATTR_ID, 0)
                                // An id missing from the template gives null here, and the sk!!
                                // below then throws a NullPointerException. The copy leaves the
                                // template's entry unchanged.
                                val orgRvKey = skbTemplate.getRecyclerViewKey(id)
                                val sk = orgRvKey?.copy()
                                sk?.let { updateKeyDimensions(keyDef, it) }

                                softKeyboard!!.addRecyclerViewKey(sk!!)
                                // Afterwards the cursor is set to (0, 0), not restored, so any key
                                // that follows in the same row starts at the origin unless a new
                                // <row> resets the cursor.
                                keyXPos = 0f
                                keyYPos = 0f
                            }

                            /**
                             * the keys label and codes of the group share uniform key type
                             * which is defined in the attributes of the tag <keys>
                             */
                            XML_TAG_KEYS -> {
                                checkNotNull(softKeyboard) { "<keys> must be included in <keyboard> tag" }
                                // One keysDef serves every key of the group, so all of them share
                                // its key type, balloon type, width and height.
                                keysDef.getAttributes(rowDef)
                                val splitter = xrp.getAttributeValue(null, XML_ATTR_KEY_SPLITTER)
                                val codesStr = xrp.getAttributeValue(null, XML_ATTR_KEY_CODES)
                                val labelsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_LABELS)
                                val tinyLabelsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_TINY_LABELS)
                                val popupLabelsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_POPUP_LABEL)
                                val popupLabelHighlightPositionsStr = xrp.getAttributeValue(null, XML_ATTR_KEY_POPUP_LABEL_HIGHLIGHT_POS)
                                checkNotNull(labelsStr) { "<keys> must be include <labels> tag" }
                                // The list rules are the same as in the template's <keys>
                                // handling; here each key is also placed at the cursor and given
                                // balloon flags.
                                val labelsList = labelsStr.split(splitter)
                                val codesList: List<String>?
                                val tinyLabelsList: List<String>?
                                val popupLabelsList: List<String>?
                                val popupLabelHighlightPositionList: List<Int>?
                                if (codesStr != null) {
                                    codesList = codesStr.split(splitter)
                                    if (labelsList.size != codesList.size) {
                                        error("<codes> and <labels> must have the same size in <keys> tag")
                                    }

                                    tinyLabelsList = if (tinyLabelsStr != null) {
                                        val tmpList = tinyLabelsStr.split(splitter)
                                        if (tmpList.size != codesList.size) {
                                            error("<codes> and <tiny_labels> must have the same size in <keys> tag")
                                        }
                                        tmpList
                                    } else null

                                    popupLabelsList = if (popupLabelsStr != null) {
                                        val tmpList = popupLabelsStr.split(splitter)
                                        if (tmpList.size != codesList.size) {
                                            error("<codes> and <popup_labels> must have the same size in <keys> tag")
                                        }
                                        tmpList
                                    } else null

                                    popupLabelHighlightPositionList = if (popupLabelHighlightPositionsStr != null) {
                                        val tmpList = popupLabelHighlightPositionsStr.split(splitter).map { Integer.parseInt(it) }
                                        if (tmpList.size != codesList.size) {
                                            error("<codes> and <popup_label_highlight> must have the same size")
                                        }
                                        tmpList

                                    } else null
                                } else {
                                    codesList = null
                                    tinyLabelsList = null
                                    popupLabelsList = null
                                    popupLabelHighlightPositionList = null
                                }

                                for (i in labelsList.indices) {
                                    val code = codesList?.get(i)?.toInt() ?: 0
                                    val tinyLabel = tinyLabelsList?.get(i)
                                    val popupLabel = popupLabelsList?.get(i)
                                    val popupLabelHighlightPosition = popupLabelHighlightPositionList?.get(i) ?: 0
                                    val skn = SoftKeyNormal(code, labelsList[i],
                                            tinyLabel, popupLabel, popupLabelHighlightPosition,
                                            skbTemplate.getKeyType(keysDef.keyType),
                                            skbTemplate.getBalloonType(keysDef.balloonType))
                                    skn.setBalloon(keysDef.previewBalloon, keysDef.labelBalloon, keysDef.popupBalloon)
                                    // Example: keyXPos 0.3 with width 0.1, and keyYPos 0.25 with
                                    // height 0.25, give left 0.3, right 0.4, bottom 0.25 and top
                                    // 0.5; the cursor then moves to 0.4.
                                    val curKeyXPos = keyXPos
                                    val curKeyYPos = keyYPos
                                    val curKeyXRightPos = keyXPos + keysDef.keyWidth
                                    val curKeyYTopPos = keyYPos + keysDef.keyHeight
                                    // A negative width or height throws IllegalStateException
                                    // here; in this loop x is not compared against 1.0.
                                    check(curKeyXRightPos - curKeyXPos >= 0.0f) { "The key($code)'s right side is smaller than its left side in <keys> tag" }
                                    check(curKeyYTopPos - curKeyYPos >= 0.0f) { "The key($code)'s top side is smaller than its bottom side in <keys> tag" }
                                    skn.setKeyDimensions(curKeyXPos, curKeyYPos, curKeyXRightPos,
                                            curKeyYTopPos, keyXMargin, keyYMargin)
                                    skn.setBalloon(keysDef.previewBalloon, keysDef.labelBalloon, keysDef.popupBalloon)
                                    softKeyboard!!.addSoftKey(skn)
                                    keyXPos += keysDef.keyWidth
                                }
                            }
                        }
                    }
                } else if (xmlEventType == XmlResourceParser.END_TAG) {
                    // Closing a row moves y up by the row's height. Example: four rows of height
                    // 0.25 end with keyYPos 1.0 and pass, while a fifth row would reach 1.25 and
                    // throw; the comparison is against exactly 1.0.
                    if (XML_TAG_ROW == xrp.name) {
                        keyYPos += rowDef.keyHeight
                        check(keyYPos <= 1.0f) { "The last row get out of the keyboard!" }
                    }
                }
                if (!nextEventFetched) xmlEventType = xrp.next()
            }
            xrp.close()
            // Null when the XML had no <keyboard> tag.
            return softKeyboard
        } catch (e: XmlPullParserException) {
            Timber.e(e)
        } catch (e: IOException) {
            Timber.e(e)
        } finally {
            xrp.close()
        }
        return null
    }

    /**
     * Attribute set passed down the keyboard, row and key chain. Each instance is bound to the one
     * parser of its load and reads from whatever tag that parser is on when getAttributes runs.
     */
    private inner class KeyCommonAttributes(var xrp: XmlResourceParser) {
        var keyType = 0
        var balloonType = 0
        var keyWidth = 0f
        var keyHeight = 0f
        var previewBalloon = false
        var labelBalloon = false
        var popupBalloon = false

        /**
         * Reads every field from the current tag and keeps defAttr's value for each attribute that
         * is absent or unparseable; passing the instance itself keeps its own values. Example: a
         * row with width="10%p" under a keyboard with key_type 2 gets keyWidth 0.1 and keyType 2.
         */
        fun getAttributes(defAttr: KeyCommonAttributes) {
            keyType = getInteger(xrp, XML_ATTR_KEY_TYPE, defAttr.keyType)
            balloonType = getInteger(xrp, XML_ATTR_BALLOON_TYPE, defAttr.balloonType)
            keyWidth = getFloat(xrp, XML_ATTR_KEY_WIDTH, defAttr.keyWidth)
            keyHeight = getFloat(xrp, XML_ATTR_KEY_HEIGHT, defAttr.keyHeight)
            previewBalloon = getBoolean(xrp, XML_ATTR_KEY_PREVIEW_BALLOON, defAttr.previewBalloon)
            labelBalloon = getBoolean(xrp, XML_ATTR_KEY_LABEL_BALLOON, defAttr.labelBalloon)
            popupBalloon = getBoolean(xrp, XML_ATTR_KEY_POPUP_BALLOON, defAttr.popupBalloon)
        }

    }

    /**
     * Try to get a SoftKey from the XML file.
     *
     * @param xrp           The XmlResourceParser positioned at the key tag.
     * @param attrKey       The common attributes the key uses.
     * @param isDefaultKey  Whether the key is a template default key, which gets no dimensions.
     * @return              A fully prepared key. Returns null if get an error.
     */
    private fun getSoftKey(xrp: XmlResourceParser, attrKey: KeyCommonAttributes,
                           isDefaultKey: Boolean, skbTemplate: SkbTemplate): SoftKey? {
        val keyCode = getInteger(xrp, XML_ATTR_KEY_CODE, 0)
        val labelStr = getString(xrp, XML_ATTR_KEY_LABEL)
        val tinyLabelStr = getString(xrp, XML_ATTR_KEY_TINY_LABEL)
        val popupLabelStr = getString(xrp, XML_ATTR_KEY_POPUP_LABEL)
        val popupLabelHighlightPosition = getInteger(xrp, XML_ATTR_KEY_POPUP_LABEL_HIGHLIGHT_POS, 0)
        val iconDrawable = getDrawable(xrp, XML_ATTR_KEY_ICON)
        val pressedIconDrawable = getDrawable(xrp, XML_ATTR_KEY_PRESSED_ICON)
        val repeat = getBoolean(xrp, XML_ATTR_KEY_REPEAT)
        val symbol = getBoolean(xrp, XML_ATTR_KEY_SYMBOL)
        val iconWidthRatio = getFloat(xrp, XML_ATTR_KEY_ICON_WIDTH_RATIO, 0.5f)
        val iconHeightRatio = getFloat(xrp, XML_ATTR_KEY_ICON_HEIGHT_RATIO, 0.45f)
        // Dimensions stay 0 for template keys, which updateSoftKey places later when a keyboard
        // reuses them.
        var keyXLeft = 0.0f
        var keyXRight = 0.0f
        var keyYBottom = 0.0f
        var keyYTop = 0.0f
        // A negative width or height returns null before the parser is moved, so the caller's loop
        // still advances past this tag on its own.
        if (!isDefaultKey) {
            keyXLeft = keyXPos
            keyYBottom = keyYPos
            keyXRight = keyXLeft + attrKey.keyWidth
            keyYTop = keyYBottom + attrKey.keyHeight

            if (keyXRight - keyXLeft < 0.0f) return null
            if (keyYTop - keyYBottom < 0.0f) return null
        }

        // The event after the key's start tag decides whether this is a toggle key, since a
        // <toggle_state> child makes it one. Setting nextEventFetched tells the load loop to
        // handle this event next instead of skipping it.
        xmlEventType = xrp.next()
        nextEventFetched = true
        val isToggleKey = xmlEventType == XmlResourceParser.START_TAG && XML_TAG_TOGGLE_STATE == xrp.name
        val keyType = skbTemplate.getKeyType(attrKey.keyType)
        val balloonType = skbTemplate.getBalloonType(attrKey.balloonType)
        val skn = SoftKeyNormal(
                keyCode, keyType, balloonType, iconDrawable, pressedIconDrawable,
                labelStr, tinyLabelStr, popupLabelStr, popupLabelHighlightPosition,
                iconWidthRatio, iconHeightRatio)
        val sk: SoftKey
        if (isToggleKey) {
            // The toggle key is created from skn and gets the parsed chain of states. A first
            // <toggle_state> without state_id gives null, and the !! then throws a
            // NullPointerException.
            val skt = skn.createSoftKeyToggle()
            val states = getToggleStates(attrKey, skn, skbTemplate)!!
            skt.toggleStates = states
            sk = skt
        } else sk = skn

        // Flags and balloon settings go on the returned key, which for a toggle key is the toggle
        // object rather than skn.
        sk.setFlags(repeat, symbol)
        sk.setBalloon(attrKey.previewBalloon, attrKey.labelBalloon, attrKey.popupBalloon)

        if (!isDefaultKey) sk.setKeyDimensions(keyXLeft, keyYBottom, keyXRight,
                keyYTop, keyXMargin, keyYMargin)
        return sk
    }

    /**
     * Adapts a cloned template key to its place in the keyboard without moving the parser.
     * key_type replaces the type only when it is given (>= 0) and differs from the current one,
     * and the key returned by newSoftKeyType is used from then on.
     */
    private fun updateSoftKey(xrp: XmlResourceParser, attrKey: KeyCommonAttributes,
                              softKey: SoftKey, softKeyboard: SoftKeyboard,
                              skbTemplate: SkbTemplate): SoftKey? {
        var sk = softKey
        val keyType = getInteger(xrp, XML_ATTR_KEY_TYPE, -1)
        if (keyType >= 0) {
            if (keyType != sk.keyType.id) {
                sk = sk.newSoftKeyType(skbTemplate.getKeyType(keyType))
            }
        }

        if (sk is SoftKeyToggle) {
            // A nonzero state_id switches the toggle key to that state and registers the id with
            // the keyboard; a value of 0 or an absent attribute leaves the template's state.
            val stateId = getInteger(xrp, XML_ATTR_TOGGLE_STATE_ID, 0)
            if (stateId != 0) {
                sk.enableToggleState(stateId)
                softKeyboard.addToggleState(stateId)
            }
        }
        updateKeyDimensions(attrKey, sk)
        // When the tag omits the ratios, 0.5 and 0.45 overwrite whatever the template key had;
        // these are the same defaults getSoftKey uses.
        val iconWidthRatio = getFloat(xrp, XML_ATTR_KEY_ICON_WIDTH_RATIO, 0.5f)
        val iconHeightRatio = getFloat(xrp, XML_ATTR_KEY_ICON_HEIGHT_RATIO, 0.45f)
        sk.iconWidthRatio = iconWidthRatio
        sk.iconHeightRatio = iconHeightRatio
        return sk
    }

    /**
     * Places a key or recycler view key at the cursor using attrKey's width and height. It does
     * not move the cursor, which is left to the callers. A negative width or height leaves the
     * key's existing dimensions untouched.
     */
    private fun updateKeyDimensions(attrKey: KeyCommonAttributes, softKey: KeyDimensions) {
        val keyXLeft = keyXPos
        val keyYBottom = keyYPos
        val keyXRight = keyXLeft + attrKey.keyWidth
        val keyYTop = keyYBottom + attrKey.keyHeight

        if (keyXRight - keyXLeft < 0.0f) return
        if (keyYTop - keyYBottom < 0.0f) return
        softKey.setKeyDimensions(keyXLeft, keyYBottom, keyXRight, keyYTop, keyXMargin, keyYMargin)
    }

    /**
     * Parses a chain of <toggle_state> tags starting at the parser's current tag. It returns the
     * first state with the rest linked through nextState, or null when any state in the chain
     * lacks state_id.
     */
    private fun getToggleStates(attrKey: KeyCommonAttributes,
                                softKeyNormal: SoftKeyNormal,
                                skbTemplate: SkbTemplate): SoftKeyToggle.ToggleState? {
        // Uses attrKey's parser, which is the same parser the load loop drives.
        val xrp = attrKey.xrp
        val stateId = getInteger(xrp, XML_ATTR_TOGGLE_STATE_ID, -1)
        if (-1 == stateId) return null

        val labelStr = getString(xrp, XML_ATTR_KEY_LABEL)
        val tinyLabelStr = getString(xrp, XML_ATTR_KEY_TINY_LABEL)
        val popupLabelStr = getString(xrp, XML_ATTR_KEY_POPUP_LABEL)
        val keyType = getInteger(xrp, XML_ATTR_KEY_TYPE, -1)
        // Icons fall back to the base key's icons; labels have no fallback and stay null when the
        // state omits them.
        val iconDrawable = getDrawable(xrp, XML_ATTR_KEY_ICON) ?: softKeyNormal.keyIcon
        val pressedIconDrawable = getDrawable(xrp, XML_ATTR_KEY_PRESSED_ICON)
                ?: softKeyNormal.pressedKeyIcon
        val repeat = getBoolean(xrp, XML_ATTR_KEY_REPEAT)
        val symbol = getBoolean(xrp, XML_ATTR_KEY_SYMBOL)
        // Balloon flags fall back to the key's inherited flags, while repeat and symbol fall back
        // to false.
        val setPreviewBalloon = getBoolean(xrp, XML_ATTR_KEY_PREVIEW_BALLOON, attrKey.previewBalloon)
        val setLabelBalloon = getBoolean(xrp, XML_ATTR_KEY_LABEL_BALLOON, attrKey.labelBalloon)
        val setPopupBalloon = getBoolean(xrp, XML_ATTR_KEY_POPUP_BALLOON, attrKey.popupBalloon)

        val state = SoftKeyToggle.ToggleState()
        state.stateId = stateId
        state.setFlags(repeat, symbol)
        state.setBalloon(setPreviewBalloon, setLabelBalloon, setPopupBalloon)
        // key_type is set on the state only when it is given; otherwise it is not assigned here.
        if (-1 != keyType) state.keyType = skbTemplate.getKeyType(keyType)
        state.keyIcon = iconDrawable
        state.pressedKeyIcon = pressedIconDrawable
        state.keyLabel = labelStr
        state.tinyLabel = tinyLabelStr
        state.popupLabel = popupLabelStr
        // Skips every event up to the next start tag or the end of the document, so END_TAG and
        // text events in between are consumed here and never reach the load loop. The parser is
        // left on that start tag, which the caller handles next because nextEventFetched is
        // already true.
        xmlEventType = xrp.next()
        while (xmlEventType != XmlResourceParser.START_TAG && xmlEventType != XmlResourceParser.END_DOCUMENT) xmlEventType = xrp.next()
        // A following <toggle_state> is parsed recursively and chained, and any other start tag
        // ends the chain. Example: consecutive states 1, 2 and 3 give 1 → 2 → 3.
        if (xmlEventType == XmlResourceParser.START_TAG && xrp.name.compareTo(XML_TAG_TOGGLE_STATE) == 0) {
            val nextState = getToggleStates(attrKey, softKeyNormal, skbTemplate) ?: return null
            state.nextState = nextState
        }
        return state
    }


    /**
     * Resolves a resource reference through the color extension, or else a literal accepted by
     * Color.parseColor such as "#FF336699". Absent or unparseable values give 0, which is also
     * fully transparent black, so "#00000000" cannot be told apart from a missing color.
     */
    private fun getColor(xrp: XmlResourceParser, name: String): Int {
        var color = 0
        val resId = xrp.getAttributeResourceValue(null, name, 0)
        if (resId == 0) {
            val colorStr = xrp.getAttributeValue(null, name)
            if (colorStr != null) {
                try {
                    color = Color.parseColor(colorStr)
                } catch (ignored: IllegalArgumentException) {
                }
            }
        } else color = color(context, resId)
        return color
    }

    /**
     * Returns the resolved string for a resource reference, the raw text otherwise, and null when
     * the attribute is absent.
     */
    private fun getString(xrp: XmlResourceParser, name: String): String? {
        val resId = xrp.getAttributeResourceValue(null, name, 0)
        return if (resId == 0) xrp.getAttributeValue(null, name)
        else context.resources.getString(resId)
    }

    /**
     * Resource references are read as integer resources, and literals go through Integer.parseInt.
     * Absent or non-numeric literals give defValue; for example, "0x10" gives defValue.
     */
    private fun getInteger(xrp: XmlResourceParser, name: String, defValue: Int): Int {
        val resId = xrp.getAttributeResourceValue(null, name, 0)
        if (resId == 0) {
            val resultStr = xrp.getAttributeValue(null, name) ?: return defValue
            try {
                return Integer.parseInt(resultStr)
            } catch (ignored: NumberFormatException) {
            }
        } else return context.resources.getInteger(resId)

        return defValue
    }

    /**
     * Accepts a resource reference through the dimen extension, a percent form ending in "%p" that
     * is divided by 100 (e.g. "12.5%p" gives 0.125), or a plain float. Absent or unparseable
     * values give defValue. Keyboard geometry relies on the fractional forms, since the layout
     * checks compare against 1.0.
     */
    private fun getFloat(xrp: XmlResourceParser, name: String, defValue: Float): Float {
        val resId = xrp.getAttributeResourceValue(null, name, 0)
        if (resId == 0) {
            val resultStr = xrp.getAttributeValue(null, name) ?: return defValue
            try {
                if (resultStr.endsWith("%p")) {
                    val numberStr = resultStr.substring(0, resultStr.length - 2)
                    return java.lang.Float.parseFloat(numberStr) / 100
                } else return java.lang.Float.parseFloat(resultStr)
            } catch (ignored: NumberFormatException) {
            }

        } else return dimen(context, resId).toFloat()
        return defValue
    }

    /**
     * Uses Boolean.parseBoolean, so any present value other than a case-insensitive "true" (e.g.
     * "yes" or "1") gives false, not defValue; defValue applies only when the attribute is absent.
     * Resource references are not resolved.
     */
    private fun getBoolean(xrp: XmlResourceParser, name: String, defValue: Boolean = false): Boolean {
        val resultStr = xrp.getAttributeValue(null, name) ?: return defValue
        try {
            return java.lang.Boolean.parseBoolean(resultStr)
        } catch (ignored: NumberFormatException) {
        }
        return defValue
    }

    /**
     * A resource reference loads a drawable through the drawable extension; otherwise a nonzero
     * literal color becomes a ColorDrawable. A missing attribute, an unparseable color or a color
     * equal to 0 gives null.
     */
    private fun getDrawable(xrp: XmlResourceParser, name: String): Drawable? {
        val resId = xrp.getAttributeResourceValue(null, name, 0)
        return if (resId == 0) {
            val color = getColor(xrp, name)
            if (color != 0) ColorDrawable(color)
            else null
        } else drawable(context, resId)
    }

    /**
     * Resource references go through the dimen extension. Literals have "dip" rewritten to "dp"
     * and are parsed by the string overload below, so "8dip" equals "8dp". Absent attributes give
     * 0.
     */
    private fun getDimension(xrp: XmlResourceParser, name: String): Int {
        val resId = xrp.getAttributeResourceValue(null, name, 0)
        return if (resId == 0) {
            xrp.getAttributeValue(null, name)?.replace("dip", "dp")?.let { getDimension(it) }
                    ?: 0
        } else dimen(context, resId)
    }

    /**
     * Values ending in dp or sp pass their number to the dp extension, so sp is handled exactly
     * like dp; anything else must be a plain integer. Example: "1.5dp" gives dp(context, 1.5f),
     * "12" gives 12, and "12px" gives 0.
     */
    private fun getDimension(s: String): Int {
        try {
            return if (s.endsWith("dp") || s.endsWith("sp")) {
                val numberStr = s.substring(0, s.length - 2)
                dp(context, java.lang.Float.parseFloat(numberStr))
            } else Integer.parseInt(s)
        } catch (ignored: NumberFormatException) {
        }
        return 0
    }
}
