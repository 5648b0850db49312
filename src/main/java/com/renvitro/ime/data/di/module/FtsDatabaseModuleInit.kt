/*
 * Builds a per-user full-text-search WCDB database for each UserScope, in a file named from the
 * scope's user id and closed when the scope closes. The persistent file spec registered under "7"
 * supplies an optional cipher key. The verbatim tokenizer is added before the chat content virtual
 * table is created. A corruption notification starts a background retrieve on the injected
 * coroutine scope.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.chat.entity.DBChatContentFtsLocalEntity
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.tencent.wcdb.core.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.ext.getFullName
import timber.log.Timber

val ftsDatabaseModule = module {
    // 用户级 FTS 数据库，按 UserScope 隔离
    scope<UserScope> {
        scoped {
            // The `!!` throws if the scope was opened without a UserScope source.
            val userId = getSource<UserScope>()!!.userId
            val databasePath = androidContext().getDatabasePath("fts_user_$userId.db")
            val persistentSpecs = get<Multibinding<String, PersistentFileSpec>>(
                named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}"),
            )
            // getValue throws NoSuchElementException when no spec is registered under "7".
            val persistentSpec = persistentSpecs.getValue("7")
            Database(databasePath.absolutePath).apply {
                // A null key leaves the database unencrypted.
                persistentSpec.defaultKey?.let { setCipherKey(it) }
                addTokenizer("wcdb_verbatim")
                createVirtualTable("chat_content_fts", DBChatContentFtsLocalEntity)

                // 数据库损坏时在 IO 线程尝试恢复
                setNotificationWhenCorrupted {
                    Timber.e("fts_user.db corrupted")
                    // The retrieve runs on the IO dispatcher so the corruption callback returns
                    // without waiting for it.
                    this@scoped.get<CoroutineScope>().launch(Dispatchers.IO) {
                        val retrieved = this@apply.retrieve { percentage, increment ->
                            Timber.e("fts_user.db retrieve $percentage, increment = $increment")
                            // Returning true on each progress report lets the retrieve run to the
                            // end.
                            true
                        }
                        Timber.e("fts_user.db retrieve $retrieved")
                    }
                }

                traceException { e ->
                    Timber.e("fts_user.db exception $e")
                }
            }
        } onClose { it?.close() }
    }
}
