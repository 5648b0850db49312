/*
 * Turns a stream of database statements into debug log lines and gives Koin the common Room
 * database. Statements posted to databaseLogSignal are logged by logDatabase, which merges
 * consecutive repeats into one counted line. commonDatabaseModule builds the database from a file
 * spec taken from a String-keyed multibinding.
 */
package com.renvitro.ime.data.di.module

import android.content.Context
import androidx.room.Room
import com.renvitro.ime.data.chat.local.ChatRecordDao
import com.renvitro.ime.data.chat.local.HeadlineChatRecordDao
import com.renvitro.ime.data.clipboard.local.ClipboardDao
import com.renvitro.ime.data.config.local.BaseServerAddressDao
import com.renvitro.ime.data.contact.local.ContactCipherDao
import com.renvitro.ime.data.contactable.local.ContactableDao
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cryptotask.local.CryptoNavDao
import com.renvitro.ime.data.cryptotask.local.CryptoTaskDao
import com.renvitro.ime.data.cryptotask.local.EncryptedFileDao
import com.renvitro.ime.data.db.CommonDatabase
import com.renvitro.ime.data.db.ICommonDatabase
import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.team.local.TeamDao
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.sqlcipher.database.SupportFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName
import timber.log.Timber

const val TABLE_CHAT_CONTENT_FTS = "chat_content_fts"

/**
 * The extra buffer of 16 lets emitters get ahead of the collector without suspending while there
 * is room.
 */
internal val databaseLogSignal = MutableSharedFlow<Pair<String, List<*>>>(extraBufferCapacity = 16)

// Logs each database statement; consecutive repeats of the same statement are collapsed into a count.
internal fun logDatabase(coroutineScope: CoroutineScope) {
    // Counts occurrences of the current statement, including its first logged one.
    val counter = AtomicInteger(1)
    var started = false
    // Runs only from the second item on; for A, A, A, B it logs "3 A" then "B".
    databaseLogSignal.distinctUntilChanged { old, new ->
        if (old.first == new.first) {
            counter.incrementAndGet()
        } else {
            if (counter.get() > 1) {
                Timber.d("${counter.getAndSet(1)} ${old.first}, args = ${old.second.joinToString()}")
            }
            Timber.d("${new.first}, args = ${new.second.joinToString()}")
        }
        // Returning false means no item is treated as a duplicate, so this lambda only produces
        // side effects.
        return@distinctUntilChanged false
    }.onEach {
        // The comparator never sees the first item, so it is logged here.
        if (!started) {
            started = true
            Timber.d("${it.first}, args = ${it.second.joinToString()}")
        }
    }.launchIn(coroutineScope)
}

internal val commonDatabaseModule = module {
    // A non-null defaultKey opens the file through SQLCipher; a null key leaves Room's default
    // helper.
    fun provideCommonDatabase(context: Context, spec: PersistentFileSpec): CommonDatabase =
        Room.databaseBuilder(context, CommonDatabase::class.java, spec.name)
            .openHelperFactory(spec.defaultKey?.let { SupportFactory(it) })
            .build()

    single<ICommonDatabase> {
        // The qualifier is built from both types' full names.
        provideCommonDatabase(get(),
            get<Multibinding<String, PersistentFileSpec>>(
                named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")
            ).getValue("6"))
    }
}
