/*
 * Shows the fuzzy-tone settings as a list under a master switch, with both fed by data observed
 * from the view model. The adapter is created on the first list emission and reused after that, so
 * later emissions only replace its list and refresh it. Row toggles come back through onChanged
 * and reach updateSetting by position. The master switch calls fullOpenOrOff and then redraws the
 * whole list.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.setting.adapter.FuzzyToneSettingAdapter
import com.renvitro.ime.setting.databinding.FragmentFuzzytoneSettingBinding
import com.renvitro.ime.setting.vm.FuzzyToneSettingViewModel

class FuzzyToneSettingFragment : BaseFragment<FragmentFuzzytoneSettingBinding>(), FuzzyToneSettingAdapter.OnSettingChangedListener {

    private val viewModel: FuzzyToneSettingViewModel by fragmentViewModel()

    private var fuFuzzyToneSettingAdapter: FuzzyToneSettingAdapter? = null

    private lateinit var viewBinding: FragmentFuzzytoneSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentFuzzytoneSettingBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.fuzzyRecycleView.layoutManager = LinearLayoutManager(requireContext())
        // When the view is first created the adapter is still null, so this line only reattaches
        // an adapter kept from an earlier view; otherwise the first list emission attaches it.
        viewBinding.fuzzyRecycleView.adapter = fuFuzzyToneSettingAdapter
        observe(viewModel.listData) { list ->

            if (fuFuzzyToneSettingAdapter == null) {
                fuFuzzyToneSettingAdapter =
                    FuzzyToneSettingAdapter(requireContext(), this)
                fuFuzzyToneSettingAdapter?.list = list
                viewBinding.fuzzyRecycleView.adapter = fuFuzzyToneSettingAdapter
            } else {
                fuFuzzyToneSettingAdapter?.list = list
                fuFuzzyToneSettingAdapter?.notifyDataSetChanged()
            }
        }

        observe(viewModel.openOrOffData) {
            viewBinding.openOrOffView.switchView.setChecked(it)
        }


        viewBinding.openOrOffView.switchView.setOnChangedListener { _, checkedId ->
            viewModel.fullOpenOrOff(checkedId)
            // Every row is redrawn after fullOpenOrOff, because the switch applies to the whole
            // list, not one position.
            fuFuzzyToneSettingAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onChanged(position: Int, isCheck: Boolean) {
        viewModel.updateSetting(position, isCheck)
    }
}
