/*
 * Pairs a url string with integer start and end positions.
 */
package com.renvitro.ime.base.utils

data class LinkSpec(val url: String, val start: Int, val end: Int)
