package com.renvitro.ime.inputmethod.di

/**
 * layer from contactable, group, team (selfie)
 *
 */
interface ViewLogicScope
