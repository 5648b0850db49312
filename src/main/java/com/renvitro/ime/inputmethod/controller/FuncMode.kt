package com.renvitro.ime.inputmethod.controller

/**
 * What the function area above the keyboard shows.
 *
 * @param groupId the tool a mode belongs to (0 none, 1 recipients, 2 chat records, 3 AI chat,
 * 4 AI engine); the tool bar lights the tool of the current group
 * @param isViewMode the mode shows a view of its own; the others only fold or expand the one shown
 * @param isFullHeight the mode takes the keyboard's height, so the keyboard is hidden
 * @param isCoverView the view opens over the one below it (a sub-page that goes back to it) instead
 * of replacing the views of other modes
 * @param showBackToSkb the "back to keyboard" button shows while the keyboard is hidden
 * @param args a value handed to the mode's view
 */
enum class FuncMode(
    val groupId: Int = 0,
    val isViewMode: Boolean = true,
    val isFullHeight: Boolean = true,
    val isCoverView: Boolean = false,
    val showBackToSkb: Boolean = true,
    var args: Any? = null,
) {
    EMPTY(isViewMode = false, isFullHeight = false, showBackToSkb = false),
    STATE_FOLDED(isViewMode = false, isFullHeight = false, showBackToSkb = false),
    STATE_EXPANDED(isViewMode = false),

    SELECT_CONTACTABLE(1),
    SEARCH_CONTACTABLE(1, isCoverView = true),
    CONTACT_DEPARTMENT(1, isCoverView = true),
    MY_GROUP(1, isCoverView = true),
    LOCAL_PHONE_CONTACTS(1, isCoverView = true),
    ADD_CONTACT(1, isCoverView = true),
    ADD_CONTACT_REMARK(1, isCoverView = true),
    COUNTRY_CODE(1, isCoverView = true, showBackToSkb = false),

    CONTACTABLE_CHAT_RECORD(2),
    ALL_CHAT_RECORD(2, isCoverView = true),

    AI_CHAT(3),
    AI_ENGINE(4),
}
