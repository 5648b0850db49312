/*
 * Base for chat-record search results, exposing one text field for matching.
 */
package com.renvitro.ime.datasource.search

abstract class ChatRecordSearchable : CommonSearchable() {

    open val nameForSearch: String = ""
}
