/*
 * Lets the user pick an index type from a list kept in step with IndexTypeViewModel. onViewCreated
 * wires the list, asks the view model to load the stored type, then observes indexTypeData so each
 * posted value becomes the adapter's indexType. A tap in the adapter calls updateIndexType, whose
 * posted value comes back to the adapter through the same observer.
 */
package com.renvitro.ime.main.mine.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.main.databinding.FragmentIndexSettingBinding

class IndexSettingFragment : BaseFragment<FragmentIndexSettingBinding>() {

    private lateinit var viewBinding: FragmentIndexSettingBinding

    private val viewModel: IndexTypeViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentIndexSettingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            indexRv.apply {
                layoutManager = LinearLayoutManager(context)
                addSpacingItemDecoration(getDp(12))
                // The adapter is set before the observer below, which casts indexRv.adapter to
                // IndexSettingAdapter and would fail if it were unset.
                adapter = IndexSettingAdapter {
                    viewModel.updateIndexType(it)
                }
            }
            viewModel.getIndexType()
            viewLifecycleOwner.observe(viewModel.indexTypeData) {
                ((indexRv.adapter) as IndexSettingAdapter).indexType = it
            }
        }
        registerCommonNetState(viewModel)
    }
}
