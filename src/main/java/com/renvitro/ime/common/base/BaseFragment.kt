/*
 * Base fragment that combines an exception-handled lifecycle coroutine scope, a lazily built
 * loading dialog and status-bar colouring taken from the title bar background. It also turns a
 * view model's DataState stream into loading, toast and error handling. The concrete class name is
 * reported to EventCollector as page start on attach and page end on detach. Back presses go first
 * to the overridable onBackPressed. Navigation, login, policy and input-method checks read the
 * shared preferences and routed providers before running the caller's action.
 */
package com.renvitro.ime.common.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksView
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.R
import com.renvitro.ime.common.event.EventCollector
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.NetworkUtils
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.view.LoadingDialog
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.preference.CommonPreference
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import java.util.Locale

/**
 * 具备任务活跃数统计功能
 * 具备MVI模式状态处理和网络请求错误处理
 */

open class BaseFragment<T : ViewBinding> : ImmerFragment(), MavericksView, KoinComponent {

    /**
     * 使用此协程用于任务延时函数等操作
     * 注意：返回的是生命周期协程作用域与异常处理器组合后的作用域
     */
    val lifecycleScope: CoroutineScope
        get() {
            // Each read builds a new scope: the lifecycle scope plus a CoroutineExceptionHandler.
            // The handler comes from Koin, using this fragment's own scope when it is a
            // KoinScopeComponent and the root scope otherwise. Cancellation still follows the
            // lifecycle.
            val scope = lifecycle.coroutineScope
            val component: KoinComponent = this
            return scope.plus(
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<CoroutineExceptionHandler>()
            )
        }

    /**
     * Lazy, so requireActivity runs only on first use; touching the dialog before the fragment is
     * attached throws.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog().get(requireActivity())
    }
    /**
     * A getter rather than a stored field, so the component's preference is looked up on every
     * access.
     */
    val commonPreference: CommonPreference get() = DataSourceManager.dataSourceComponent.commonPreference
    override fun invalidate() {
        //noop
    }

    override fun initImmersionBar() {
        //请对应修改状态栏字体颜色
        val bgDrawable = view?.findViewById<View?>(R.id.title_bar)?.background as? ColorDrawable
        // Only runs when the view has a title_bar whose background is a ColorDrawable; no view, no
        // title bar or any other drawable falls to the white, dark-font branch.
        bgDrawable?.let {
            val bgColor = it.color
            // Example: bgColor 0xFF336699 has luminance about 0.12, below 0.5, so statusFontDark
            // is true and the font is set light; a white bar gives 1.0 and dark font.
            val statusFontDark = ColorUtils.calculateLuminance(bgColor) < 0.5
            // Masking drops the alpha byte, so 0xFF336699 becomes "#336699".
            val colorHex = String.format(Locale.CHINA, "#%06X", 0xFFFFFF and bgColor)
            ImmersionBar.with(this)
                .fitsSystemWindows(true) // 使用该属性,必须指定状态栏颜色
                .statusBarColor(colorHex)
                .statusBarDarkFont(!statusFontDark) // 状态栏字体是深色，不写默认为亮色
                .navigationBarColor(navigationColor())
                .init()
        } ?: ImmersionBar.with(this)
            .fitsSystemWindows(true) // 使用该属性,必须指定状态栏颜色
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
            .navigationBarColor(navigationColor())
            .init()

    }

    /**
     * 重写定义系统导航颜色
     */
    @ColorRes
    protected open fun navigationColor(): Int {
        return R.color.bg_color_new
    }

    //-----------------加载---------------
    protected fun showLoading(msg: String = requireContext().getString(R.string.loading)) {
        // While the dialog is visible a second call is ignored, so its message is not replaced.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(msg)
        }
    }

    fun dismissLoading() {
        loadingDialog.dismiss()
    }

    protected fun isLoading(): Boolean {
        return loadingDialog.isShowing()
    }

    /**
     * 检查网络状态
     * @return true 网络可用
     */
    fun checkNetwork(): Boolean {
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
        if (!isNetworkAvailable) {
            requireContext().toast(requireContext().getString(R.string.messages_toast_networkerror))
        }
        return isNetworkAvailable
    }

    /**
     * 注册网络请求状态的处理
     */
    protected fun registerCommonNetState(
        viewModel: BaseViewModel,
        lifeOwner: LifecycleOwner = viewLifecycleOwner,
        loading: (() -> Unit)? = null,
        success: (() -> Unit)? = null,
        fail: ((DataState.FailState) -> Unit)? = null,
        error: ((DataState.ErrorState) -> Unit)? = null
    ) = lifeOwner.observe(viewModel.stateLiveData) {
        // Each callback, when given, replaces the default handling; the default runs only when
        // that callback is null.
        when (it) {
            is DataState.LoadingState -> loading?.invoke() ?: showLoading()
            is DataState.SuccessState -> success?.invoke() ?: dismissLoading()
            is DataState.FailState -> {
                fail?.invoke(it) ?: run {
                    dismissLoading();
                    // Token-invalid codes still dismiss the dialog but show no toast.
                    if (BaseCode.tokenInvalid(it.code).not()) requireContext().toast(it.msg)
                }
            }
            is DataState.ErrorState -> error?.invoke(it) ?: run {
                dismissLoading();
                ExceptionHandler.handle(requireContext(), it.t)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the runtime subclass name, so each screen is counted separately from attach to
        // detach.
        EventCollector.onPageStart(this::class.java.name)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!onBackPressed()) {
                        // Removing itself first keeps the re-dispatched press from coming back
                        // into this callback in a loop; the press then goes to the next callback
                        // or the default behaviour.
                        remove()
                        requireActivity().onBackPressed()
                    }
                }
            })
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onDetach() {
        super.onDetach()
        EventCollector.onPageEnd(this::class.java.name)
    }


    /**
     * All navigation forms route through the open two-argument navigate, so one override changes
     * every one.
     */
    fun NavDirections.navigate() {
        navigate(findNavController(), this)
    }


    protected open fun navigate(navController: NavController, navDirections: NavDirections) {
        navController.navigate(navDirections)
    }

    /**
     * The same navigation with this fragment's own controller, the form most screens call.
     */
    @JvmName("navigateWith")
    protected fun navigate(navDirections: NavDirections) {
        navigate(findNavController(), navDirections)
    }


    /**
     * 需要用户登录的操作
     *
     * @param action 成功回调
     */
    protected fun ensureLogin(action: () -> Unit) {
        // When not logged in the action is not run at all; the login screen opens and the caller
        // must trigger the action again. If no provider is registered for the route, nothing
        // happens.
        if (
            commonPreference.isLogin.not()
        ) {
            if (!commonPreference.isAgreePolicy) {
                DataSourceManager.dataSourceComponent.commonMutablePreference.apply {
                    isShowPolicy = true;isAgreePolicy = true
                }
            }
            (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity())

        } else {
            action()
        }
    }

    /**
     * 用户条款
     *
     * @param action 成功回调
     */
    protected fun ensurePolicy(action: () -> Unit) {
        if (commonPreference.isAgreePolicy.not()) {
            DataSourceManager.dataSourceComponent.commonMutablePreference.isShowPolicy = true
            DataSourceManager.dataSourceComponent.commonMutablePreference.isAgreePolicy = true
            action()
        } else {
            action()
        }
    }

    /**
     * 使用输入法服务
     *
     * @param action 成功回调
     */
    protected open fun ensureUseInput(action: () -> Unit) {
        // Same pattern as ensureLogin: without the input method in use, only the guide opens and
        // the action is skipped.
        if (checkUseInput(requireContext()).not()) {
            (toRoute("/app/default") as IAppProvider?)?.startInputMethodGuide(requireContext())
        } else {
            action()
        }
    }

    //默认返回false(关联到系统返回键的点击事件)
    protected open fun onBackPressed(): Boolean {
        // Returning true consumes the press; false hands it on to the activity.
        return false
    }
}
