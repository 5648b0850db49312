/*
 * Declares Koin definitions for the app's persistent files: key-value files, .pb files and
 * databases. Each kind has one global single and one set scoped to UserScope. Each definition
 * yields a PersistentFileSpec named by the shared String_PersistentFileSpec qualifier value plus a
 * numeric suffix, but only the map module declares the Multibinding under that qualifier. Where a
 * .kv or cipher .db file already exists it is kept; otherwise an encrypted name with a key from
 * PersistentFileKeyGenerator is used.
 */
package com.renvitro.ime.datasource.di

import android.content.Context
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.data.cross.di.PersistentFileSpec
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.persistent.map.PersistentFileKeyGenerator
import java.io.File
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.ext.getFullName

/**
 * Every file name starts with this. Global files put nothing before the extension, as in
 * shannon_user_.kv, while per-user files insert the userId, as in shannon_user_42.kv.
 */
private const val NAME_PREFIX = "shannon_user_"

/**
 * Resolves the path against filesDir, so the arguments mmkv and shannon_user_.kv check
 * filesDir/mmkv/shannon_user_.kv.
 */
private fun Context.isFileExists(dir: String, fileName: String): Boolean {
    val path = File(filesDir, "$dir/$fileName")
    return path.exists()
}

private fun Context.isDatabaseFileExists(name: String): Boolean {
    val path = getDatabasePath(name)
    return path.exists()
}

private val persistentMapFileKoinModule = module {
    val multibindingQualifier =
        named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")

    // On close the instance is cleared only if it is a MutableMap; otherwise the close hook does
    // nothing.
    single<Multibinding<String, PersistentFileSpec>>(multibindingQualifier) {
        MultibindingImpl(this, multibindingQualifier, PersistentFileSpec::class)
    }.onClose { map -> (map as? MutableMap<*, *>)?.clear() }

    single(named("${multibindingQualifier.value}_1")) {
        val context = get<Context>()
        // An existing plain MMKV file is kept, otherwise the encrypted one is used.
        if (context.isFileExists("mmkv", "${NAME_PREFIX}.kv")) {
            PersistentFileSpec("${NAME_PREFIX}.kv", null)
        } else {
            val path = get<PersistentFileKeyGenerator>().getKey("${NAME_PREFIX}.ekv")
            PersistentFileSpec("${NAME_PREFIX}.ekv", path, true)
        }
    }

    scope<UserScope> {
        // Uses the same qualifier as the global single, but creates one instance per UserScope.
        scoped<Multibinding<String, PersistentFileSpec>>(multibindingQualifier) {
            MultibindingImpl(this, multibindingQualifier, PersistentFileSpec::class)
        }.onClose { map -> (map as? MutableMap<*, *>)?.clear() }

        scoped(named("${multibindingQualifier.value}_2")) {
            // Throws a NullPointerException if the scope has no UserScope source object.
            val userId = getSource<UserScope>()!!.userId
            val context = get<Context>()
            if (context.isFileExists("mmkv", "${NAME_PREFIX}${userId}.kv")) {
                PersistentFileSpec("${NAME_PREFIX}${userId}.kv", null)
            } else {
                val filename = "$NAME_PREFIX${userId}.ekv"
                val path = get<PersistentFileKeyGenerator>().getKey(filename)
                PersistentFileSpec(filename, path, true)
            }
        }

        // The .keys file gets no existence check and a null second argument.
        scoped(named("${multibindingQualifier.value}_3")) {
            val userId = getSource<UserScope>()!!.userId
            PersistentFileSpec("$NAME_PREFIX${userId}.keys", null)
        }
    }
}

private val dataStoreFileKoinModule = module {
    val multibindingQualifier =
        named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")

    // The .pb files always get a generated key, with no existence check.
    single(named("${multibindingQualifier.value}_4")) {
        val path = get<PersistentFileKeyGenerator>().getKey("${NAME_PREFIX}.pb")
        PersistentFileSpec("${NAME_PREFIX}.pb", path)
    }

    scope<UserScope> {
        scoped(named("${multibindingQualifier.value}_5")) {
            val userId = getSource<UserScope>()!!.userId
            val filename = "$NAME_PREFIX${userId}.pb"
            val path = get<PersistentFileKeyGenerator>().getKey(filename)
            PersistentFileSpec(filename, path)
        }
    }
}

private val databaseFileKoinModule = module {
    val multibindingQualifier =
        named("${String::class.getFullName()}_${PersistentFileSpec::class.getFullName()}")

    // An existing shannon_none_user_cipher.db is kept, keyed by the bytes of a fixed string, with
    // two true flags. Otherwise the generated key goes with shannon_user_.edb.
    single(named("${multibindingQualifier.value}_6")) {
        val context = get<Context>()
        if (context.isDatabaseFileExists("shannon_none_user_cipher.db")) {
            val path = "DB_PASSPHRASE_PLACEHOLDER".toByteArray()
            PersistentFileSpec("shannon_none_user_cipher.db", path, true, true)
        } else {
            val path = get<PersistentFileKeyGenerator>().getKey("${NAME_PREFIX}.edb")
            PersistentFileSpec("${NAME_PREFIX}.edb", path, true)
        }
    }

    scope<UserScope> {
        scoped(named("${multibindingQualifier.value}_7")) {
            val userId = getSource<UserScope>()!!.userId
            val context = get<Context>()
            if (context.isDatabaseFileExists("$NAME_PREFIX${userId}_cipher.db")) {
                val filename = "$NAME_PREFIX${userId}_cipher.db"
                // The per-user key is the userId followed by the same fixed string, so userId 42
                // puts the characters 42 in front of it.
                val path = "$userId${"DB_PASSPHRASE_PLACEHOLDER"}".toByteArray()
                PersistentFileSpec(filename, path, true, true)
            } else {
                val filename = "$NAME_PREFIX${userId}.edb"
                val path = get<PersistentFileKeyGenerator>().getKey(filename)
                PersistentFileSpec(filename, path, true)
            }
        }
    }
}

/**
 * Only this module is public, so the three private modules reach Koin only through includes.
 */
val persistentFileKoinModule = module {

    includes(
        persistentMapFileKoinModule,
        dataStoreFileKoinModule,
        databaseFileKoinModule,
    )
}
