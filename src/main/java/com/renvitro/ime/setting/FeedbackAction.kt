/*
 * Feedback kinds whose ordinals FeedBackFragmentArgs passes as its action argument.
 */
package com.renvitro.ime.setting

enum class FeedbackAction {
    Feedback, Report
}
