package com.renvitro.ime.inputmethod.view.skb.emoji

/**
 * placeholder item that spans a whole row of the emoji grid
 * */
class EmptyEmojiEntry
