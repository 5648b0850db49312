/*
 * Builds a Koin test module that pairs localDataKoinModule with in-memory storage settings: a root
 * coroutine scope, an "in memory store" flag set true, and keyed PersistentFileSpec multibindings
 * that all name the same test store.
 */
package com.renvitro.ime.persistent.di

import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.cross.di.declareMultibinding
import com.renvitro.ime.data.cross.di.intoMultibinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal const val TEST_LOCAL_STORE_NAME = "test local store"

private val inMemoryLocalStoreKoinModule = module {
  // Job() is a plain parent, so one failing child cancels the whole scope.
  single { CoroutineScope(Job()) }
  single(named("in memory store")) { true }
  declareMultibinding<String, PersistentFileSpec>()
  intoMultibinding<String, PersistentFileSpec>("1") {
    PersistentFileSpec(TEST_LOCAL_STORE_NAME, null)
  }
  intoMultibinding<String, PersistentFileSpec>("4") {
    PersistentFileSpec(TEST_LOCAL_STORE_NAME, null)
  }
  scope<UserScope> {
    // Redeclared inside UserScope so lookups made from that scope also get true.
    scoped(named("in memory store")) { true }
    declareMultibinding<String, PersistentFileSpec>()
    intoMultibinding<String, PersistentFileSpec>("2") {
      PersistentFileSpec(TEST_LOCAL_STORE_NAME, null)
    }
    intoMultibinding<String, PersistentFileSpec>("5") {
      PersistentFileSpec(TEST_LOCAL_STORE_NAME, null)
    }
    intoMultibinding<String, PersistentFileSpec>("3") {
      PersistentFileSpec(TEST_LOCAL_STORE_NAME, null)
    }
  }
}

/**
 * Tests load this single module to get both included modules together.
 */
val testLocalDataKoinModule = module {
  includes(localDataKoinModule, inMemoryLocalStoreKoinModule)
}
