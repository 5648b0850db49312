package com.renvitro.ime.main

/**
 * Threshold for reminding the user of the refund
 */
internal const val REFUND_REMINDER_THRESHOLD = 7
