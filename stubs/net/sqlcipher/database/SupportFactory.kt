// Stand-in for net.sqlcipher.database.SupportFactory (net.zetetic:android-database-sqlcipher),
// whose native library cannot load on the JVM. It hands on to Android's own SQLite (under
// Robolectric, its SQLite); the passphrase is not applied, so the database is NOT encrypted here.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(
    @Suppress("unused") private val passphrase: ByteArray,
) : SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
