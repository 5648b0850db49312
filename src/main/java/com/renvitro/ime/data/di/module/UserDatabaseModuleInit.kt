/*
 * Provides the user's Room database inside each UserScope, also bound as IUserDatabase and
 * DatabaseTransaction. An empty user id gets the shared in-memory stub. Any other id gets a file
 * database named by the persistent spec under "7", encrypted through SQLCipher when that spec has
 * a key. Write statements are reported to databaseLogSignal through Room's query callback. When
 * the scope closes, the database is opened before it is closed.
 */
package com.renvitro.ime.data.di.module

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.db.UserDatabase
import com.renvitro.ime.data.db.UserDatabaseMigration10To11
import com.renvitro.ime.data.db.UserDatabaseMigration11To12
import com.renvitro.ime.data.db.UserDatabaseMigration12To13
import com.renvitro.ime.data.db.UserDatabaseMigration12To15
import com.renvitro.ime.data.db.UserDatabaseMigration13To14
import com.renvitro.ime.data.db.UserDatabaseMigration14To15
import com.renvitro.ime.data.db.UserDatabaseMigration3To10
import com.renvitro.ime.data.db.UserDatabaseMigration3To4
import com.renvitro.ime.data.db.UserDatabaseMigration4To10
import com.renvitro.ime.data.db.UserDatabaseMigration4To5
import com.renvitro.ime.data.db.UserDatabaseMigration5To10
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import net.sqlcipher.database.SupportFactory
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.ext.getFullName

val userDatabaseModule = module {
    // 用户级数据库，按 UserScope 隔离
    scope<UserScope> {
        scoped {
            logDatabase(get())
            // The `!!` throws if the scope has no UserScope source.
            val userId = getSource<UserScope>()!!.userId
            val persistentSpecs = get<Multibinding<String, PersistentFileSpec>>(
                named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}"),
            )
            // getValue throws when no spec is registered under "7".
            val persistentSpec = persistentSpecs.getValue("7")
            val context = get<Context>()
            provideUserDatabase(
                context = context,
                userId = userId,
                persistentSpec = persistentSpec,
            )
        } onClose {
            // Opened first, so that a close waits for an open still running on another thread
            // instead of deadlocking with it inside Room.
            (it as? RoomDatabase)?.apply { openHelper.writableDatabase }?.close()
        } binds arrayOf(
            IUserDatabase::class,
            DatabaseTransaction::class,
        )
    }
}

private fun provideUserDatabase(
    context: Context,
    userId: String,
    persistentSpec: PersistentFileSpec,
): UserDatabase {
    // An empty id gets the stub instance shared across all such scopes instead of a per-user file.
    return if (userId.isEmpty()) {
        StubUserDatabaseFactory.getStubUserDatabase(context)
    } else {
        val databaseCipherKey = persistentSpec.defaultKey
        // With no key the factory is null, so Room falls back to its default unencrypted open
        // helper.
        val openHelperFactory = databaseCipherKey?.let(::SupportFactory)
        val databaseName = persistentSpec.name
        // Both single-step and jumping migrations are registered, and Room picks the path with the
        // largest jumps. For example, an upgrade from 3 runs 3To10, 10To11 and 11To12, then 12To15
        // instead of 12To13, 13To14 and 14To15.
        Room.databaseBuilder(context, UserDatabase::class.java, databaseName)
            .addMigrations(
                UserDatabaseMigration3To4(),
                UserDatabaseMigration4To5(),
                UserDatabaseMigration3To10(),
                UserDatabaseMigration4To10(),
                UserDatabaseMigration5To10(),
                UserDatabaseMigration10To11(),
                UserDatabaseMigration11To12(),
                UserDatabaseMigration12To13(),
                UserDatabaseMigration13To14(),
                UserDatabaseMigration14To15(),
                UserDatabaseMigration12To15(),
            )
            .openHelperFactory(openHelperFactory)
            .setQueryCallback({ sqlQuery, bindArgs ->
                if (
                    sqlQuery.startsWith("INSERT") && !sqlQuery.startsWith("INSERT OR IGNORE INTO room_table_modification_log") ||
                    sqlQuery.startsWith("DELETE") ||
                    sqlQuery.startsWith("UPDATE")
                ) {
                    // Only INSERT, DELETE and UPDATE statements reach here, minus Room's own
                    // inserts into room_table_modification_log. The callback runs on the IO
                    // executor, and tryEmit does not suspend; its result is ignored.
                    databaseLogSignal.tryEmit(sqlQuery to bindArgs)
                }
            }, Dispatchers.IO.asExecutor())
            .build()
    }
}
