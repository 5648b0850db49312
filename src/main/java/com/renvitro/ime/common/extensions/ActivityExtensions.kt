/*
 * Fragment and dialog helpers for activities. obtainNavHostFragment reuses a NavHostFragment found
 * by tag or else creates one and adds it synchronously. transact commits a transaction while
 * allowing state loss, and addFragmentWithBackStack builds on it to add a fragment and push a back
 * stack entry. autoDismissDialogOnStop registers a one-shot lifecycle callback with
 * ActivityLifecycleManager that dismisses the dialog when this activity stops.
 */
package com.renvitro.ime.common.extensions

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.manager.ActivityLifecycleManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 这个函数是用来获取FragmentContainerView中的NavHostFragment的实例对象的
 * @param fragmentManager 管理该FragmentContainerView的FragmentManager
 * @param args 其他传递给这个NavHostFragment参数
 * @param fragmentTag 用来指定需要的NavHostFragment对象的tag
 * @param containerId 该参数不允许空，且只允许直接属于该activity布局中的FragmentContainerView
 * @return 返回命中的指定的对象
 */
@MainThread
fun AppCompatActivity.obtainNavHostFragment(
    fragmentTag: String,
    @NavigationRes navGraphId: Int,
    @IdRes containerId: Int,
    fragmentManager: FragmentManager = supportFragmentManager,
    args: Bundle? = null
): NavHostFragment {
    // Repeat calls with the same tag return the same instance. If a fragment under this tag is not
    // a NavHostFragment, the cast throws ClassCastException.
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    if (existingFragment != null) return existingFragment

    val navHostFragment = NavHostFragment.create(navGraphId, args)
    // commitNow runs the add before returning, so the fragment is already attached when it is
    // handed back.
    fragmentManager.beginTransaction().add(containerId, navHostFragment, fragmentTag).commitNow()
    return navHostFragment
}


inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    // Committing after onSaveInstanceState does not throw, but the change may be missing if the
    // saved state is later restored.
    beginTransaction().apply(action).commitAllowingStateLoss()
}


//通过transact以commitAllowingStateLoss提交，否则会出现：Can not perform this action after onSaveInstanceState异常。
fun FragmentActivity.addFragmentWithBackStack(
    fragment: Fragment,
    frameId: Int = 0,
    tag: String? = null,
    args: Bundle? = null
) {
    supportFragmentManager.transact {
        // A null args leaves any arguments the fragment already has untouched.
        args?.let { fragment.arguments = it } //传递参数
        add(frameId, fragment, tag)
        // Pressing back pops this entry and removes the fragment added above.
        addToBackStack("")
    }
}


fun Activity.autoDismissDialogOnStop(dialog: DialogInterface?) {
    val callback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            // The callback fires for every activity, so only the stop of the receiver activity
            // triggers the dismissal.
            if (activity == this@autoDismissDialogOnStop) {
                val innerCallback = this
                // 在主线程协程中注销回调，然后关闭弹框
                MainScope().launch {
                    ActivityLifecycleManager.unregister(innerCallback)
                }
                // A null dialog is allowed, and the callback is still removed.
                dialog?.dismiss()
            }
        }
    }
    ActivityLifecycleManager.register(callback)
}
