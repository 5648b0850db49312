/*
 * Defines the reply and mention tag patterns that the search indexer strips from message text.
 */
@file:JvmName("ChatContentFtsDaoImplKt")

package com.renvitro.ime.data.db.dao

val REGEX_QUOTE = "<x-reply index=\"(.*?)\" />".toRegex()
val REGEX_MENTION = "<x-at uid=\"(.*?)\" name=\"(.*?)\" />".toRegex()
