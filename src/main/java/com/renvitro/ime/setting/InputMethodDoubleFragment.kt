/*
 * Shuangpin scheme picker with two list rows. The selected row is taken from lastSkbType, and
 * tapping a row saves that scheme and redraws both rows.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.datasource.R
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.setting.adapter.InputMethodDoubleBinder
import com.renvitro.ime.setting.databinding.FragmentInputMethodDoubleBinding
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 描述：双拼设置 (小鹤双拼，自然码)
 */
class InputMethodDoubleFragment: BaseViewInitFragment<FragmentInputMethodDoubleBinding>() {

    /**
     * Keyboard type codes stored in the preference. setItems treats every value other than xiaoHe
     * as the ziRanMa row being selected.
     */
    private val xiaoHe = 7
    private val ziRanMa = 8

    private val adapter = MultiTypeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addLineDecoration()

        adapter.register(InputMethodDoubleBinder {
            (commonPreference as CommonMutablePreference).apply {
                // The tapped row is told apart by its title resource, and its code is written to
                // both lastSkbType and cnSkbPreferType before the list is rebuilt.
                val skbType = if (it.titleRes == R.string.settings_text_xiaoheshuangpin) {
                    xiaoHe
                } else {
                    ziRanMa
                }
                lastSkbType = skbType
                cnSkbPreferType = skbType
                setItems(skbType)
            }
            // setItems replaced the list with new objects, so positions 0 and 1 are both refreshed
            // to show the new selection.
            adapter.notifyItemRangeChanged(0, 2)
        })

        // For example, lastSkbType 7 selects the first row, while 8 or any other value selects the
        // second.
        setItems(commonPreference.lastSkbType)
        binding.recyclerView.adapter = adapter
    }

    private fun setItems(skbType: Int) {
        val selectedXiaoHe = skbType == xiaoHe
        adapter.items = listOf(
            ShuangPinMode(R.drawable.img_input_method_double_fly, R.string.settings_text_xiaoheshuangpin, selectedXiaoHe),
            ShuangPinMode(R.drawable.img_input_method_double, R.string.settings_text_ziranma, !selectedXiaoHe)
        )
    }

}
