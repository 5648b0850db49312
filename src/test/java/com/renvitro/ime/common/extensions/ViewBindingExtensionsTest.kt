package com.renvitro.ime.common.extensions

import android.view.View
import androidx.viewbinding.ViewBinding
import com.renvitro.ime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A binding's getString formats only when it is given arguments: a `%s` string without them is read as it is. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingExtensionsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val binding = ViewBinding { View(context) }

    @Test
    fun formatsOnlyWithArguments() {
        val raw = context.resources.getString(R.string.mine_text_downloading_update)
        assertEquals(raw, binding.getString(R.string.mine_text_downloading_update))
        assertEquals(raw.replace("%s", "42%"), binding.getString(R.string.mine_text_downloading_update, "42%"))
    }
}
