package com.renvitro.ime.user.login

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the key-reset code step: the phone the code went to and the code itself, under the
 * keys that LoginUpdateKeyFragmentDirections writes.
 */
data class LoginUpdateKeyCodeFragmentArgs(
    val phone: String,
    val code: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginUpdateKeyCodeFragmentArgs {
            bundle.classLoader = LoginUpdateKeyCodeFragmentArgs::class.java.classLoader
            val phone = requireNotNull(bundle.getString("phone")) { "Required argument \"phone\" is missing" }
            val code = requireNotNull(bundle.getString("code")) { "Required argument \"code\" is missing" }
            return LoginUpdateKeyCodeFragmentArgs(phone, code)
        }
    }
}
