/*
 * Finds the NavHostFragment's first child fragment as T, or null when there is none or it has
 * another type.
 */
package com.renvitro.ime.base.extensions

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment

inline fun <reified T> FragmentContainerView.currentFragment(): T? =
    getFragment<NavHostFragment>().childFragmentManager.fragments.firstOrNull() as? T
