/*
 * Sets up the application process. On the main process only, it runs a fixed sequence of
 * initialization steps, covering routing, dependency injection, locale, crash handling, the user
 * session, UI settings and background services. Each step is wrapped in timerLog so its cold-start
 * cost is logged. The activity lifecycle callbacks count visible activities to switch the app
 * between foreground and background, which drives the security-lock check and AppEventCenter's
 * background flag. Koin must be started before any step that resolves objects from it, and the
 * class also supplies the Sketch image loader with a GIF decoder.
 */
package com.renvitro.ime

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import cn.wildfirechat.push.PushService
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.track.TrackHelper
import com.renvitro.ime.base.utils.DeviceUtil
import com.renvitro.ime.base.emoji.BoyaEmoji
import com.renvitro.ime.common.base.BaseApp
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.common.event.EventCollector
import com.renvitro.ime.common.event.getNotificationKoinModule
import com.renvitro.ime.common.extensions.reportException
import com.renvitro.ime.common.extensions.runOnUIThreadDelay
import com.renvitro.ime.common.manager.ActivityLifecycleManager
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.common.router.RouteTable
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.common.utils.MultiProcess
import com.renvitro.ime.common.utils.SensitiveChecker
import com.renvitro.ime.common.utils.sealofficeonline.SealOfficeManager
import com.renvitro.ime.common.utils.wxapi.WXApiHelper
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.datasource.LauncherIconManager
import com.renvitro.ime.datasource.LocaleManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.di.getDatasourceModule
import com.renvitro.ime.datasource.di.UnsafeOkHttpClient
import com.renvitro.ime.datasource.extensions.getCurrentLocale
import com.renvitro.ime.datasource.lock.ISecurityLock
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.function.cipher.Reporter
import com.renvitro.ime.function.cross.FunctionErrorHandler
import com.renvitro.ime.guardian.util.SimStateChangedDetector
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.setting.SecurityLockCheckActivity
import com.renvitro.ime.user.login.QuickLoginHelper
import com.renvitro.ime.utils.ARouterLogger
import com.renvitro.ime.utils.setupTimberTree
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.github.panpf.sketch.Sketch
import com.github.panpf.sketch.SketchFactory
import com.github.panpf.sketch.decode.GifMovieDrawableDecoder
import com.tencent.mars.xlog.Log
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import java.io.InputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.concurrent.thread
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.ext.getFullName
import timber.log.Timber

class App : BaseApp(), UserKoinScopeComponent, SketchFactory {
    companion object {
        /**
         * Set in onCreate only on the main process, so it stays 0 in every other process; the
         * final cold-boot log measures from it.
         */
        var applicationStartTime = 0L

        /**
         * Assigned before the process check in onCreate, so it is available in every process, even
         * those that skip the rest of initialization.
         */
        lateinit var instance: App
    }

    /**
     * Lazy, so the object is built on first registration and the same instance can be unregistered
     * in onTerminate.
     */
    private val activityCallback by lazy {
        object : Application.ActivityLifecycleCallbacks {

            /**
             * Holds activities that are started but not yet stopped. Example: A starts (size 1,
             * foreground), B starts (2), A stops (1), B stops (0, background).
             */
            private val visibleActivitySet = mutableSetOf<Activity>()

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Applies the current locale to each new activity, as onCreate and
                // onConfigurationChanged do for the application itself.
                LocaleManager.setLocale(activity, getCurrentLocale())
                EventCollector.onPageStart(activity.localClassName)
                ActivityContainer.getInstance().addActivity(activity)
                AppEventCenter.emitActivityLifecycleEvent(activity.javaClass, Lifecycle.Event.ON_CREATE)
            }

            override fun onActivityStarted(activity: Activity) {
                visibleActivitySet.add(activity)
                // Checked after the add, so restarting an activity already in the set leaves the
                // size unchanged and does not fire onForeground again.
                if (visibleActivitySet.size == 1) {
                    onForeground(activity)
                }
                AppEventCenter.emitActivityLifecycleEvent(activity.javaClass, Lifecycle.Event.ON_START)
            }

            override fun onActivityResumed(activity: Activity) {
                AppEventCenter.emitActivityLifecycleEvent(activity.javaClass, Lifecycle.Event.ON_RESUME)
            }

            override fun onActivityPaused(activity: Activity) {
                AppEventCenter.emitActivityLifecycleEvent(activity.javaClass, Lifecycle.Event.ON_PAUSE)
            }

            override fun onActivityStopped(activity: Activity) {
                visibleActivitySet.remove(activity)
                // onBackground is called as soon as the last visible activity stops.
                if (visibleActivitySet.size == 0) {
                    onBackground(activity)
                }
                AppEventCenter.emitActivityLifecycleEvent(activity.javaClass, Lifecycle.Event.ON_STOP)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            /**
             * Undoes onActivityCreated by ending the page record and removing the activity from
             * the container.
             */
            override fun onActivityDestroyed(activity: Activity) {
                EventCollector.onPageEnd(activity.localClassName)
                ActivityContainer.getInstance().removeActivity(activity)
                AppEventCenter.emitActivityLifecycleEvent(activity.javaClass, Lifecycle.Event.ON_DESTROY)
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Secondary processes return here, leaving logging, DI and every later step uninitialized.
        if (!MultiProcess.isMainProcess(this)) {
            return
        }
        initLogger()
        // Taken after initLogger, so logger setup is not counted in the total logged at the end.
        applicationStartTime = getCurrentTimeMills()
        Timber.d("coldboot --> Application onCrate")
        // The router must be ready first because initDiComponent looks up each feature's DI module
        // by route path.
        timerLog("initARouter") { initARouter() }
        // Koin has to be running before initMavericks calls get and before getKoin is used for the
        // user scope below.
        timerLog("initDiComponent") { initDiComponent() }
        timerLog("LocaleManager") { LocaleManager.setLocale(this, getCurrentLocale()) }
        //初始化全局异常捕获
        timerLog("initErrorHandler") { initErrorHandler() }
        //初始化音视频
        timerLog("initCall") { initCall() }
        //初始化Flipper
        timerLog("initFlipper") { initFlipper() }
        //实现对应用活动（Activity）的生命周期进行监听的回调类。
        timerLog("registerActivityCallBack") { registerActivityCallBack() }
        //初始化用户相关
        //判断app是否第一次进入界面
        val isFirst =
            getSharedPreferences("boya_first", Context.MODE_PRIVATE).getBoolean("isFirst", true)
        // This code only reads the flag, and it defaults to true when never stored. While it is
        // true, an empty user scope is created with an empty id instead of logging in the saved
        // user.
        if (isFirst)
            getKoin().createUserScope("", false)
        else
            timerLog("initUserComponent") { initUserComponent() }
        timerLog("initQuickLogin") { initQuickLogin() }
        timerLog("initDayNightMode") { initDayNightMode() }
        //水印初始化
        timerLog("initWatermark") { initWatermark() }
        timerLog("initWebView") { initWebView() }
        timerLog("initWXApi") { initWXApi() }
        timerLog("Mavericks") { initMavericks() }
        timerLog("LauncherIconManager") { LauncherIconManager.tryFixLauncherIconIfNeeded(this) }
        timerLog("initSensitiveChecker") { initSensitiveChecker() }
        timerLog("SimStateChangedDetector") { initSimStateChangedDetector() }
        // Emoji loading runs on a new thread, so this entry measures only the thread start, not
        // the loading.
        timerLog("initEmoji") { thread { BoyaEmoji.init(this) } }
        // Total startup time in milliseconds since applicationStartTime, covering every step
        // above.
        Timber.d("coldboot --> Application onCrate finish: ${getCurrentTimeMills() - applicationStartTime}")
        //自定义glide的Https方法
        Glide.get(this).registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(UnsafeOkHttpClient.getUnsafeOkHttpClientByUrl())
        )
    }

    /**
     * Turns on reporting of past ANRs with a dump of all threads. The beforeSend callback returns
     * every event unchanged and only logs whether its level is DEBUG.
     */
    fun initSentry() {
        SentryAndroid.init(this) { options ->
            options.dsn = "https://SENTRY_PUBLIC_KEY@sentry.example/2"
            // 开启触发ANR事件
            options.isReportHistoricalAnrs = true
            // 开启抓取ANR的全部线程
            options.isAttachAnrThreadDump = true
            //事件捕获
            options.beforeSend =
                SentryOptions.BeforeSendCallback { event: SentryEvent, hint: Hint ->
                    if (SentryLevel.DEBUG == event.level) {
                        Timber.i("fishing SentryLevel.DEBUG == event.level")
                    } else {
                        Timber.i("fishing SentryLevel.DEBUG != event.level else")
                    }
                    event
                }
        }
        // When the scope has no username yet, the tracked user is set with empty fields except for
        // the device id.
        Sentry.configureScope {
            //设置用户
            if (it.user?.username.isNullOrEmpty()) {
                TrackHelper.setUser("", "", DeviceUtil.getDeviceId(this))
            }
        }
    }

    /**
     * 冷启动等初始化Log
     */
    private fun timerLog(tag: String, action: () -> Unit) {
        // The action runs synchronously, so an exception skips the timing log and propagates to
        // the caller.
        val startTime: Long = System.currentTimeMillis()
        action.invoke()
        Timber.d("coldboot --> $tag: ${System.currentTimeMillis() - startTime}")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!MultiProcess.isMainProcess(this)) {
            return
        }
        // The locale is reapplied first so the user refresh below sees the new language.
        LocaleManager.setLocale(this, getCurrentLocale())
        //语言切换时，userRepo 需要更新一下自己的信息。
        if (DataSourceManager.dataSourceComponent.commonPreference.isLogin) {
            DataSourceManager.userComponent.userRepo.updateUserLocaleIfNeeded()
            DataSourceManager.userComponent.rolePermissionRepo.updatePersonalRights(true)
        }
    }

    private fun initSealOfficeManager() {
        SealOfficeManager.init(this)
    }

    private fun initLogger() {
        setupTimberTree(this)
    }

    private fun initDiComponent() {
        startKoin {
            androidContext(this@App)
            androidLogger(Level.NONE)
            // The inline module is handed to let and registered after the shared datasource and
            // notification modules.
            module {
                // These definitions resolve only from a UserScope instance, not from the root
                // scope.
                scope<UserScope> {
                    // factory builds a new Reporter on each request, and each one forwards to
                    // Tracker.report.
                    factory<Reporter> {
                        Reporter { infoType: String, values: Map<String, Any?> ->
                            Tracker.report(infoType, values)
                        }
                    }
                    //FunctionErrorHandler 的多绑定容器
                    val multibindingQualifier = named(
                        FunctionErrorHandler.Type::class.getFullName() + "_" + FunctionErrorHandler::class.getFullName()
                    )
                    // The qualifier joins the full names of the key type and handler type. Being
                    // scoped, there is one container per user scope, and closing the scope clears
                    // it when it is a MutableMap.
                    scoped<Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>>(multibindingQualifier) {
                        MultibindingImpl(this, multibindingQualifier, FunctionErrorHandler::class)
                    } onClose { (it as? MutableMap<*, *>)?.clear() }
                    // The qualifier is the container's qualifier value plus "_CALL", which names
                    // this handler as the CALL entry of that container.
                    scoped<FunctionErrorHandler>(
                        qualifier = named(
                            multibindingQualifier.value + "_" + FunctionErrorHandler.Type.CALL
                        )
                    ) {
                        // A GuardianException logs the user out, clears the task, opens the
                        // guardian screen with the logout argument and reports status 2 with the
                        // exception message. Any other error only shows errorMsg as a toast, and
                        // uploadLog is not used here.
                        FunctionErrorHandler { throwable, errorMsg, uploadLog ->
                            if (throwable is GuardianException) {
                                DataSourceManager.userLogout("guardian is unavailable or sn is changed")
                                withRoute("/guardian/guardianActivity")
                                    .withString("mavericks:arg", "logout")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation()
                                Tracker.report(
                                    "a_film_card", mapOf(
                                        "status" to 2,
                                        "fail_reason" to throwable.message,
                                    )
                                )
                            } else
                                this@App.toast(errorMsg)
                        }
                    }
                }
            }.let {
                // Feature modules are added after the base modules, one path at a time. A path
                // whose route is null or not a DIModuleProvider is skipped by return@forEach, so a
                // missing feature does not stop startup.
                modules(
                    getDatasourceModule(),
                    getNotificationKoinModule(),
                    it,
                )
                //各个模块的module绑定
                listOf(
                    "/main/default",
                    "/user/default",
                    "/setting/default",
                    "/call/default",
                    "/deploy/default",
                    "/ime/default",
                    "/group/default",
                    "/chat/default",
                    "/contact/default",
                    "/team/default",
                    "/plan/default",
                    "/vault/default"
                ).forEach { path ->
                    modules((path.toRoute() as? DIModuleProvider)?.koinModule ?: return@forEach)
                }
            }
        }
    }

    private fun initMavericks() {
        // get needs Koin started. View models are then created through KoinViewModelFactory, and
        // coroutine errors go to the Koin-provided handler.
        Mavericks.initialize(
            context = this,
            viewModelConfigFactory = MavericksViewModelConfigFactory(
                this, get<CoroutineExceptionHandler>()
            ),
            viewModelDelegateFactory = KoinViewModelFactory(this)
        )
    }

    private fun initARouter() {
        // The logger and route table are set before ARouter.init so that initialization uses them.
        ARouter.setLogger(ARouterLogger())
        RouteTable.register()
        ARouter.init(this)
    }

    fun initPush() {
        Timber.d("初始化推送 $packageName")
        // The app's own package name is passed to the push service.
        PushService.init(this, packageName)
    }

    private fun initCall() {
        // The call service is attached through the user-state mechanism rather than started
        // directly here.
        DataSourceManager.registerUserStateChanger(CallServiceRegistry())
    }

    private fun initErrorHandler() {
        // The existing handler is kept so that, after logging and reporting, the crash still
        // reaches the previous default behavior; if there was none, the chain ends after
        // reporting.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            Timber.e(e)
            reportException(e)
            previousHandler?.uncaughtException(t, e)
        }
    }

    private fun initFlipper() {
        FlipperSdk.init(this)
    }

    fun initUserComponent() {
        val preference = DataSourceManager.dataSourceComponent.commonPreference
        // Restores the session of the user id saved in the common preference.
        DataSourceManager.userLogin(preference.userId)
    }

    private fun initQuickLogin() {
        QuickLoginHelper.initOnUserAgreePolicy()
    }

    private fun initDayNightMode() {
        // Forces light mode regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun initWatermark() {
        DataSourceManager.registerUserStateChanger(WatermarkServiceRegistry())
    }

    private fun initWebView() {
        // Runs 5000 ms later on the UI thread, so it is not part of the measured startup time.
        runOnUIThreadDelay(5000L) {
            WebView.setWebContentsDebuggingEnabled(false)
        }
    }

    private fun initWXApi() {
        WXApiHelper.init(this)
    }

    private fun initSensitiveChecker() {
        // Waits 1000 ms on the UI thread, then loads the checker on the IO dispatcher in the
        // global scope, keeping the work off the main thread.
        runOnUIThreadDelay(1000L) {
            DataSourceManager.dataSourceComponent.globalCoroutineScope.launch(Dispatchers.IO) {
                SensitiveChecker.init()
            }
        }
    }

    /**
     * 监听SIM状态
     */
    private fun initSimStateChangedDetector() {
        SimStateChangedDetector.init(this)
    }

    internal fun onForeground(activity: Activity) {
        // The background flag is cleared before any lock check so that listeners see the app as
        // foreground.
        AppEventCenter.setAppInBackground(false)
        // Only activities that implement ISecurityLock and request it are sent to the lock check,
        // through the setting route; a null provider skips the check.
        if (activity is ISecurityLock && activity.needCheckSecurityLock()) {
            ("/setting/default".toRoute() as ISettingProvider?)?.gotoSecurityLockCheck(activity)
        }
    }

    internal fun onBackground(activity: Activity) {
        // A lock-check screen left open is finished when the app goes to background.
        if (activity is SecurityLockCheckActivity) {
            activity.finish()
        }
        AppEventCenter.setAppInBackground(true)
    }

    private fun registerActivityCallBack() {
        // The app's own callback is registered together with the shared ActivityLifecycleManager.
        registerActivityLifecycleCallbacks(activityCallback)
        registerActivityLifecycleCallbacks(ActivityLifecycleManager)
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(activityCallback)
        // Closes the log appender after the callback is removed.
        Log.appenderClose()
    }

    override fun createSketch(): Sketch {
        return Sketch.Builder(this).apply {
            components {
                // Lets Sketch decode animated GIFs as movie drawables.
                addDrawableDecoder(GifMovieDrawableDecoder.Factory())
            }
        }.build()
    }

}
