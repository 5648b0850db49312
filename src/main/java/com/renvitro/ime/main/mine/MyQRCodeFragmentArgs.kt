package com.renvitro.ime.main.mine

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The invite link the route passes under "link"; "" (no link yet) when a caller passes none, as
 * the shortcut does.
 */
data class MyQRCodeFragmentArgs(
    val link: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("link", this.link)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyQRCodeFragmentArgs {
            bundle.classLoader = MyQRCodeFragmentArgs::class.java.classLoader
            return MyQRCodeFragmentArgs(bundle.getString("link") ?: "")
        }
    }
}
