/*
 * Fills the about screen: the version line, the policy item labels, and a footer of optional
 * strings in which the filing text is a clickable link followed by an arrow image. Taps go through
 * router path strings to the web view activity, the share page or the upgrade manager. Every
 * emission of the manager's upgradeInfo flow updates the update item's icon and text. Only
 * emissions after the first show the upgrade dialog or a latest-version toast, and only while the
 * fragment is resumed.
 */
package com.renvitro.ime.setting

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.spannable.CenterImageSpan
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.setting.databinding.FragmentAboutBinding
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.CommonUtils

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AboutFragment : BaseViewInitFragment<FragmentAboutBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Reads the version name inside a coroutine on the fragment's lifecycleScope, then
            // appends the literal suffix when it is not blank.
            lifecycleScope.launch {
                versionTv.text = StringBuilder().apply {
                    append(CommonUtils.getVersionName(requireContext()))
                    if ("tGuardPri-Develop".isNotBlank()) {
                        append(" tGuardPri-Develop")
                    }
                }.toString()
            }
            // Each policy label puts the document name between the shared prefix and suffix
            // strings, so both items are built the same way.
            privateItem.text =
                "${getString(R.string.policy_prefix)}${getString(R.string.mine_text_privacypolicy)}${getString(R.string.policy_suffix)}"
            policyItem.text =
                "${getString(R.string.policy_prefix)}${getString(R.string.mine_text_termsofservice)}${getString(R.string.policy_suffix)}"
            // Each footer string is added only when its resource is non-empty, so an empty
            // resource leaves out its own text and line break.
            tvOtherInfo.text = buildSpannedString {
                getString(R.string.mine_text_customernumber).takeIf { it.isNotEmpty() }?.let {
                    append(it).appendLine()
                }
                getString(R.string.mine_text_icpapp).takeIf { it.isNotEmpty() }?.let {
                    // The clickable span covers the filing text plus a trailing space; tapping it
                    // opens the filing page with an empty title.
                    inSpans(clickableSpan(getColor(R.color.bbb)) {
                        gotoWebView("", H5Url.FILING_WEB)
                    }) {
                        append(it).append(" ")
                    }
                    // A right-arrow image is drawn over a single space after the filing text, with
                    // 4 dp passed as the second margin value.
                    inSpans(
                        CenterImageSpan(
                            requireContext(), R.drawable.ic_arrow_right_bbb
                        ).apply {
                            setMarginVertical(0, 4.getDp())
                        }
                    ) {
                        append(" ")
                    }
                }
                // This line break is added even when the filing string is empty.
                appendLine()
                getString(R.string.mine_text_copyright_chinese).takeIf { it.isNotEmpty() }?.let {
                    append(it).appendLine()
                }
                getString(R.string.mine_text_copyright_english).takeIf { it.isNotEmpty() }?.let {
                    append(it)
                }
            }
            tvOtherInfo.highlightColor = Color.TRANSPARENT
            // Without LinkMovementMethod the clickable span gets no taps; the transparent
            // highlight above keeps the pressed link from being tinted.
            tvOtherInfo.movementMethod = LinkMovementMethod.getInstance()
            // The item is hidden but keeps its click handler, so showing it again needs only a
            // visibility change.
            shareItem.visibility = View.GONE
            shareItem.singleClick {
                withRoute("/main/shareApp").navigation()
            }
            updateItem.singleClick {
                // Asks the manager to refresh; the result comes back through the upgradeInfo flow
                // collected below, not as a return value.
                appUpgradeInfoManager.updateUpgradeInfo()
            }
            policyItem.singleClick {
                gotoWebView(getString(R.string.mine_text_termsofservice), H5Url.APP_REGISTER_POLICY)
            }
            privateItem.singleClick {
                gotoWebView(getString(R.string.mine_text_privacypolicy), H5Url.APP_PRIVACY_POLICY)
            }
            // Collected on the view lifecycle scope, so collection stops when the view is
            // destroyed. An UpgradeInfo shows the dot and "V" plus its version; any other value
            // clears the icon and shows the latest-version text.
            appUpgradeInfoManager.upgradeInfo
                .onEach { upgradeInfo ->
                    if (upgradeInfo is UpgradeInfo) {
                        binding.updateItem.rightIcon = R.drawable.ic_unread_dot
                        binding.updateItem.rightIconText =
                            "${getString(R.string.mine_text_discovernewversion)} V${upgradeInfo.version}"
                    } else {
                        binding.updateItem.rightIcon = 0
                        binding.updateItem.rightIconText = getString(R.string.mine_text_latestversion)
                    }
                }
                // The current value only updates the item; later results show a dialog or toast
                .drop(1)
                .onEach { upgradeInfo ->
                    if (upgradeInfo is UpgradeInfo) {
                        // forceShow = true is passed for this result; if the route resolves to
                        // null, no dialog is shown.
                        if (isShowUpgradeToast) {
                            ("/app/default".toRoute<IAppProvider>())?.tryShowUpgradeDialog(
                                requireActivity(), upgradeInfo, forceShow = true)
                        }
                    } else {
                        if (isShowUpgradeToast) {
                            requireContext().toast(getString(R.string.mine_text_latestversion))
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
    private val userPreference
        get() = DataSourceManager.userComponent.userPreference
    private val appUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager
    /**
     * True only between onResume and onPause, so a refresh that finishes while paused updates the
     * item text but shows no dialog or toast.
     */
    private var isShowUpgradeToast = true

    /**
     * Opens the web view activity through the router, passing the title and page address as
     * "title" and "pathUrl" string extras.
     */
    private fun gotoWebView(title: String, url:String) {
        withRoute("/main/webViewActivity")
                .withString("title", title)
                .withString("pathUrl", url)
                .navigation(context)
    }

    override fun onResume() {
        isShowUpgradeToast = true
        super.onResume()
    }

    override fun onPause() {
        isShowUpgradeToast = false
        super.onPause()
    }
}
