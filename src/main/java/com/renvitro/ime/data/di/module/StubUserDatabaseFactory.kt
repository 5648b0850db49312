/*
 * Lazily builds a single in-memory Room UserDatabase and returns that same instance on every later
 * call. A volatile field with double-checked locking makes concurrent first calls create only one
 * instance.
 */
package com.renvitro.ime.data.di.module

import android.content.Context
import androidx.room.Room
import com.renvitro.ime.data.db.UserDatabase

/** 共享的用户库 stub 构建器。 */
internal object StubUserDatabaseFactory {
    @Volatile
    private var userDbStub: UserDatabase? = null

    /** 获取共享的 stub UserDatabase，多处复用同一实例。 */
    fun getStubUserDatabase(context: Context): UserDatabase {
        val existing = userDbStub
        if (existing != null) return existing
        synchronized(this) {
            val doubleChecked = userDbStub
            // A second read inside the lock catches an instance that another thread created
            // between the first read and taking the lock.
            if (doubleChecked != null) return doubleChecked
            val created = buildInMemoryUserDatabase(context)
            userDbStub = created
            return created
        }
    }

    private fun buildInMemoryUserDatabase(context: Context): UserDatabase {
        // The data lives only in memory and is lost once this database is closed or the process
        // ends.
        return Room.inMemoryDatabaseBuilder(context, UserDatabase::class.java).build()
    }
}
