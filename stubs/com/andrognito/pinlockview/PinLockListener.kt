// Stand-in for com.andrognito.pinlockview.PinLockListener: what the PIN pad reports.
package com.andrognito.pinlockview

interface PinLockListener {
    /** The PIN reached its full length. */
    fun onComplete(pin: String)

    /** The last digit was deleted. */
    fun onEmpty()

    fun onPinChange(pinLength: Int, intermediatePin: String)
}
