/*
 * Holds a candidate's text together with its integer span.
 */
package com.renvitro.ime.inputmethod.view.candidate

data class CandidateSpan(val text: String, val span: Int)
