/*
 * Builds the navigation action from the first forgotten-password screen to the second, carrying a
 * phone-or-email string, a code string and a loginType that defaults to LoginType.PHONE. The
 * arguments getter writes all three into a fresh Bundle, using keys that match the property names.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

public class PasswordForgetFirstFragmentDirections private constructor() {
    private data class ActionPasswordForgetFirstFragmentToPasswordForgetSecondFragment(
        public val phoneOrEmail: String,
        public val code: String,
        public val loginType: LoginType = LoginType.PHONE
    ) : NavDirections {
        public override val actionId: Int =
            com.renvitro.ime.user.R.id.action_passwordForgetFirstFragment_to_passwordForgetSecondFragment

        public override val arguments: Bundle 
            get() {
                val result = Bundle()
                result.putString("phoneOrEmail", this.phoneOrEmail)
                result.putString("code", this.code)
                // loginType is stored as a Parcelable if LoginType implements Parcelable, and
                // otherwise as Serializable. If the class is neither, the Bundle gets no
                // "loginType" key at all.
                if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
                    result.putParcelable("loginType", this.loginType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
                    result.putSerializable("loginType", this.loginType as Serializable)
                }
                return result
            }
    }

    public companion object {
        /**
         * Because the data class is private, this is the only way for callers to create the
         * action. If loginType is omitted, PHONE is sent.
         */
        public fun actionPasswordForgetFirstFragmentToPasswordForgetSecondFragment(
            phoneOrEmail: String,
            code: String,
            loginType: LoginType = LoginType.PHONE
        ): NavDirections = ActionPasswordForgetFirstFragmentToPasswordForgetSecondFragment(phoneOrEmail, code, loginType)
    }
}
