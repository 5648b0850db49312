/*
 * Bundles thirty-five Int color values into one immutable value object.
 */
package com.renvitro.ime.inputmethod.skb

/**
 * As a data class it compares by value, so two palettes holding the same colors are equal, and
 * copy() gives a variant with only the named colors changed. Every field is a non-null val with no
 * default, so each color must be supplied at construction and cannot change afterwards.
 */
data class Palette(
    val rvTextColor: Int,
    val bkgColor: Int,
    val tipAndTitleBkgColor: Int,
    val dividerColor: Int,
    val primaryColor: Int,
    val textColor: Int,
    val textDisableColor: Int,
    val textHighlightColor: Int,
    val textColor2: Int,
    val textHighlightColor2: Int,
    val candidateBkgColor: Int,
    val candidateBkgHighlightColor: Int,
    val normalTextColor: Int,
    val normalTextHighlightColor: Int,
    val normalBkgColor: Int,
    val normalBkgHighlightColor: Int,
    val functionalTextColor: Int,
    val functionalTextHighlightColor: Int,
    val functionalBkgColor: Int,
    val functionalBkgHighlightColor: Int,
    val primaryBkgColor: Int,
    val primaryBkgHighlightColor: Int,
    val primaryOnColor: Int,
    val primaryHighlightOnColor: Int,
    val indicatorTextColor: Int,
    val indicatorTextHighlightColor: Int,
    val indicatorBkgColor: Int,
    val indicatorBkgHighlightColor: Int,
    val indicatorBackTextColor: Int,
    val indicatorBackTextHighlightColor: Int,
    val indicatorBackBkgColor: Int,
    val indicatorBackBkgHighlightColor: Int,
    val hoverDeleteBkgColor: Int,
    val hoverDeleteBkgHighlightColor: Int,
    val orderItemHighlightColor: Int
)
