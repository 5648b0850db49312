/*
 * Bottom sheet dialog base that inflates its generic view binding, tints the dialog's navigation
 * bar and reports page start and end on attach and detach. registerCommonNetState observes a view
 * model's state LiveData and routes loading, success, fail and error states to optional callbacks.
 * When a callback is absent, it falls back to the shared loading dialog, a toast or the exception
 * handler. binding can be read only after onCreateView has run.
 */
package com.renvitro.ime.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding

import com.renvitro.ime.base.extensions.TAG
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.R
import com.renvitro.ime.common.event.EventCollector
import com.renvitro.ime.common.extensions.inflateWithGeneric
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.NavBarUtils
import com.renvitro.ime.common.view.LoadingDialog
import com.renvitro.ime.datasource.network.BaseCode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Description: This is BaseBottomSheetFragment
 */
open class BaseBottomSheetFragment<T : ViewBinding> : BottomSheetDialogFragment(), KoinComponent {

  protected lateinit var binding: T

  /**
   * Each access builds a new scope from the lifecycle's coroutine scope plus a
   * CoroutineExceptionHandler taken from Koin. The handler comes from this fragment's own Koin
   * scope when it has one, and from the root scope otherwise.
   */
  val lifecycleScope: CoroutineScope
    get() = lifecycle.coroutineScope + (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get<CoroutineExceptionHandler>()

  /**
   * Built on the first showLoading or dismissLoading call, so the fragment must be attached to an
   * activity by then.
   */
  private val loadingDialog: LoadingDialog by lazy {
    LoadingDialog().get(requireActivity())
  }

  protected open fun navigationColor(): Int {
    return R.color.white
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Ignores the given inflater and container and inflates from the fragment's own
    // layoutInflater.
    binding = inflateWithGeneric(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // navigationColor supplies a color resource id, resolved here; if dialog is null, a null
    // window is passed on.
    NavBarUtils.setNavBarColor(dialog?.window, requireContext().getColor(navigationColor()))
  }

  protected fun showLoading(msg: String = requireContext().getString(R.string.loading)) {
    loadingDialog.show(msg)
  }

  protected fun dismissLoading() {
    loadingDialog.dismiss()
  }

  override fun getTheme(): Int {
    return R.style.TransparentBottomSheetDialogTheme
  }

  fun show(manager: FragmentManager) {
    super.show(manager, TAG)
  }

  /**
   * 注册通用的网络请求监听，可通过传函数的方式控制具体逻辑
   * @param viewModel 观察liveData的ViewModel
   * @param lifeOwner lifecycleOwner
   * @param loading 回调
   * @param success 回调
   * @param fail 回调 错误数据返回
   * @param error 回调 错误异常返回
   */
  protected fun registerCommonNetState(
    viewModel: BaseViewModel,
    lifeOwner: LifecycleOwner = viewLifecycleOwner,
    loading: (() -> Unit)? = null,
    success: (() -> Unit)? = null,
    fail: ((bean: DataState.FailState) -> Unit)? = null,
    error: ((bean: DataState.ErrorState) -> Unit)? = null
  ) {
    lifeOwner.observe(viewModel.stateLiveData) { state ->
      when (state) {
        is DataState.LoadingState -> {
          // An invoked callback returns Unit, which is non-null, so the loading dialog is shown
          // only when no callback was given.
          loading?.invoke() ?: showLoading()
        }
        is DataState.SuccessState -> {
          // As with loading, the dialog is dismissed only when no success callback was passed.
          success?.invoke() ?: dismissLoading()
        }
        is DataState.FailState -> {
          // apply returns the callback itself after calling it, so filterFail is null only when no
          // fail callback exists.
          val filterFail = fail?.apply { invoke(state) }
          if (filterFail == null) {
            dismissLoading()
            state.run {
              // Token-invalid codes close the dialog but show no toast.
              if (!BaseCode.tokenInvalid(code)) {
                requireContext().toast(msg)
              }
            }
          }
        }
        is DataState.ErrorState -> {
          // The default dismiss-and-handle path runs only without an error callback.
          error?.invoke(state) ?: run {
            dismissLoading()
            ExceptionHandler.handle(requireContext(), state.t)
          }
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Events are keyed by the runtime subclass name, so each subclass is tracked separately.
    EventCollector.onPageStart(javaClass.name)
  }

  override fun onDetach() {
    super.onDetach()
    EventCollector.onPageEnd(javaClass.name)
  }
}
