package com.renvitro.ime.datasource

import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Upgrade information: AppUpgradeInfoManager from the app's Koin modules, asking the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {

    private val server = StubServer()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun manager(): AppUpgradeInfoManager {
        val baseUrl = server.start()
        val koin = startDatasource()
        koin.get<CommonMutablePref>().customBusinessServer = baseUrl
        return koin.get()
    }

    private fun AppUpgradeInfoManager.next(accept: (Any) -> Boolean) = runBlocking {
        updateUpgradeInfo()
        withTimeout(10_000) { upgradeInfo.first(accept) }
    }

    @Test
    fun publishedReleaseIsOfferedAndKeptWhenTheServerIsGone() {
        server.release = mapOf(
            "alert" to true, "level" to 1, "packageUrl" to "${server.baseUrl}app.apk", "platform" to "android",
            "releaseTitle" to "2.0", "releaseDigest" to "", "releaseNote" to "notes", "version" to "2.0.0", "size" to 1024,
        )
        val manager = manager()

        val info = manager.next { it is UpgradeInfo } as UpgradeInfo
        assertEquals("2.0.0", info.version)
        assertTrue(info.isForceUpgrade)

        server.stop()
        manager.updateUpgradeInfo()
        Thread.sleep(3_000)
        assertEquals(info, manager.cacheUpgradeInfo)
    }

    @Test
    fun noReleaseIsNoUpgrade() {
        val manager = manager()
        assertEquals(Unit, manager.next { true })
        assertEquals(false, manager.hasUpgradeInfo())
    }
}
