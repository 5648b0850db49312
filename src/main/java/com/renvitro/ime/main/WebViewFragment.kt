/*
 * Shows a web page inside the app: the fragment arguments give the title, URL, an optional POST
 * body, a cache flag and an extra code that changes how back and some requests behave.
 * onCreateView builds the WebView and puts it in the container, and onViewCreated then sets up its
 * clients, settings and the NSIme JavaScript bridge before loading the page with GET or POST. The
 * bridge is created with the host of the starting URL and is told which host is being shown on
 * each main-frame navigation and page start. The bridge's getToken answers only while those two
 * hosts match. Back presses go through the activity's onPressBackListener, which this fragment
 * sets and clears before finishing.
 */
package com.renvitro.ime.main

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseActivity
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.NetworkUtils
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.CODE_INTERCEPT_BACK
import com.renvitro.ime.datasource.CODE_INTERCEPT_FEEDBACK
import com.renvitro.ime.datasource.LocaleManager
import com.renvitro.ime.datasource.extensions.getCurrentLocale
import com.renvitro.ime.main.databinding.FragmentWebviewBinding
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class WebViewFragment : BaseViewInitFragment<FragmentWebviewBinding>() {

    /**
     * Created in onCreateView, so onViewCreated and onDestroyView can rely on it being set.
     */
    private lateinit var webView: WebView
    /**
     * Set only by handleExtraCode for CODE_INTERCEPT_FEEDBACK and called from
     * shouldInterceptRequest, which the WebView does not run on the main thread, hence
     * runOnUiThread inside it.
     */
    private var preRequest: ((url: Uri) -> Unit)? = null
    /**
     * Holds the page's pending chooser callback between onShowFileChooser and the GetContent
     * result, and is cleared once answered.
     */
    private var fileChooseCallback: ValueCallback<Array<Uri>>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        webView = WebView(requireContext())
        LocaleManager.setLocale(requireContext(), getCurrentLocale())
        binding.flWebViewContainer.addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to empty strings, false and 0, and an empty data string
        // selects GET further down.
        val title = arguments?.getString("title", "") ?: ""
        val pathUrl = arguments?.getString("pathUrl", "") ?: ""
        val data = arguments?.getString("data", "") ?: ""
        val enableCache = arguments?.getBoolean("enable_cache", false) ?: false
        val extraCode = arguments?.getInt("extra_code", 0) ?: 0

        // Uses binding, so it can only run once the view exists; for CODE_INTERCEPT_BACK it also
        // swaps the back icon that is wired just below.
        handleExtraCode(extraCode)
        binding.tvTitle.text = title
        binding.ivClose.singleClick {
            (activity as? BaseActivity)?.onPressBackListener = null
            activity?.finish()
        }
        binding.ivBack.singleClick {
            requireActivity().onBackPressed()
        }
        val launcher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                fileChooseCallback?.onReceiveValue(if (uri == null) emptyArray() else arrayOf(uri))
                fileChooseCallback = null
            }
        val bridge = WebViewFunctionInterface(requireContext(), Uri.parse(pathUrl).host)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Also covers the first loadUrl or postUrl, which does not go through
                // shouldOverrideUrlLoading.
                bridge.shownHost = url?.let { Uri.parse(it).host }
                super.onPageStarted(view, url, favicon)
            }

            // 处理http://或https://协议
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load http and https itself; any other scheme,
                // or a null request that becomes the string "null", returns true and is not
                // loaded.
                if (request?.url.toString().let { it.startsWith("http://") || it.startsWith("https://") }) {
                    Timber.i("网页地址开始>>> %s <<<结束", request?.url.toString())
                    // Before the new page's scripts run, so it cannot read the token meant for the last one
                    if (request?.isForMainFrame == true) bridge.shownHost = request.url.host
                    return false
                } else {
                    return true
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error stops that load instead of going on.
                handler?.cancel()
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                if (request != null) {
                    // Runs for every resource request, not only the main frame.
                    preRequest?.invoke(request.url)
                    Timber.d(request.method + " : url = " + request.url)
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // 处理文件选择
                if (fileChooserParams != null) {
                    // Camera capture is refused by answering null at once, so no picker opens.
                    if (fileChooserParams.isCaptureEnabled) {
                        // 当前仅支持本地文件选择，不支持拍照上传。
                        filePathCallback?.onReceiveValue(null)
                        return true
                    }
                    fileChooseCallback = filePathCallback
                    val type = fileChooserParams.acceptTypes?.takeIf { it.isNotEmpty() }?.get(0) ?: "*/*"
                    launcher.launch(type)
                }
                // 返回true以处理文件选择
                return true
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)

                title?.let {
                    binding.tvTitle.text = it
                }
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Alerts are confirmed at once and no dialog is shown, so the script carries on.
                result?.confirm()
                return true
            }
        }
        webView.settings.setJavaScriptEnabled(true)
        // Pages are loaded without the cache unless enable_cache was passed as true.
        webView.settings.cacheMode =
            if (enableCache) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.displayZoomControls = false
        webView.settings.textZoom = 100
        webView.settings.blockNetworkImage = false
        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportMultipleWindows(false)
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowFileAccess = true
        webView.settings.setGeolocationEnabled(true)
        // Every page loaded here can see window.NSIme, which is why getToken checks the shown
        // host.
        webView.addJavascriptInterface(bridge, "NSIme")
        if (data.isEmpty()) {
            webView.loadUrl(pathUrl)
        } else {
            // The data string is sent as the POST body in UTF-8, since that is Kotlin's default
            // for toByteArray.
            webView.postUrl(pathUrl, data.toByteArray())
        }
        (activity as? BaseActivity)?.onPressBackListener = {
            if (extraCode == CODE_INTERCEPT_BACK) {
                // In this mode back always asks for confirmation and never walks the web history.
                showCloseDialog()
            } else {
                // Otherwise back steps through the web history first and finishes the activity
                // only when there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    (activity as? BaseActivity)?.onPressBackListener = null
                    activity?.finish()
                }
            }
        }
        // 监听登录状态变化，刷新网页
        commonPreference.isLoginFlow
            .drop(1)
            .onEach {
                // drop(1) skips the first value, so only later login state changes reload the
                // page.
                webView.reload()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Only two codes do anything here; any other value leaves preRequest null and the back icon as
     * it is.
     */
    private fun handleExtraCode(code: Int) {
        if (code == CODE_INTERCEPT_FEEDBACK) {
            preRequest = { url ->
                if (url.toString().contains("user/info")) {
                    if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
                        requireActivity().runOnUiThread {
                            requireContext().toast(getString(R.string.messages_toast_networkerror))
                        }
                    }
                }
            }
        } else if (code == CODE_INTERCEPT_BACK) {
            // In intercept-back mode the back button shows a close icon tinted b33, matching the
            // close dialog it opens.
            binding.ivBack.setImageResource(R.drawable.ic_close)
            binding.ivBack.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.b33),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun onDestroyView() {
        // The WebView is stopped, emptied and detached from its parent first, because destroy must
        // be the last call made on it.
        webView.stopLoading()
        webView.clearHistory()
        webView.removeCallbacks(null)
        webView.removeAllViews()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        super.onDestroyView()
    }

    private fun showCloseDialog() {
        // If the fragment has no context, no dialog is shown; confirming clears the back hook and
        // finishes the activity.
        context?.let {
            it.showCommonDialogABTitle(
                title = getString(R.string.mine_title_closecooperationmanagementplatformpage),
                content = getString(R.string.mine_description_closecooperationmanagementplatformpage),
                confirmText = getString(R.string.mine_button_closecooperationmanagementplatformpageconfirm),
                cancelText = getString(R.string.mine_button_closecooperationmanagementplatformpagecancel),
                onConfirm = {
                    (activity as? BaseActivity)?.onPressBackListener = null
                    activity?.finish()
                }
            )
        }
    }
}
