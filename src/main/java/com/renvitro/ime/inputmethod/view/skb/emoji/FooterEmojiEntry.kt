package com.renvitro.ime.inputmethod.view.skb.emoji

/**
 * footer item that spans a whole row of the emoji grid
 * */
class FooterEmojiEntry
