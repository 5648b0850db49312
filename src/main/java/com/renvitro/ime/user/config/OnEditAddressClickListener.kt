/*
 * A View.OnClickListener subtype that adds no members of its own.
 */
package com.renvitro.ime.user.config

import android.view.View

interface OnEditAddressClickListener : View.OnClickListener
