/*
 * Defines a typed key-value store with a schema version, plus migrations that move stored data
 * from the persisted version to the one given in the constructor. initStore works once per
 * instance: it registers the migrations in a MigrationContainer, reads the persisted version from
 * a reserved key, asks the container for a chain of migrations, runs each one whose shouldMigrate
 * accepts the store, then writes the new version. Subclasses supply storage through the abstract
 * get, put and remove methods, and OnValueChanged lets them publish observed keys as a flow.
 */
package com.renvitro.ime.persistent.store

import kotlinx.coroutines.flow.Flow
import java.util.TreeMap

/**
 * Abstraction for storing key & value Map.
 */
abstract class PersistentMapStore(
    val name: String,
    val version: Int
) {
    /**
     * Stays null when initStore gets no migrations, so any version change then throws in
     * onUpgrade.
     */
    private var migrationContainer: MigrationContainer? = null
    /**
     * The version lives in the same storage as the data, so once it is written the store no longer
     * counts as empty.
     */
    private val STORE_VERSION = "LocalPersistentStore_Version"

    private var _isInitialized = false
    fun isInitialized(): Boolean = _isInitialized

    val actualVersion: Int
        get() = getInt(STORE_VERSION, 0)

    /**
     * Initialize persistent store.
     * This function will apply Database version and trigger migration if needed.
     */
    fun initStore(migrations: Array<Migration> = emptyArray()) {
        if (_isInitialized) return
        // Set before migrating, so a second call returns at once even if the first one threw.
        _isInitialized = true
        addMigrations(migrations)
        migrateIfVersionChanged()
    }

    /**
     * Add migrations for version migration.
     */
    private fun addMigrations(migrations: Array<Migration>) {
        if (migrations.isEmpty()) return
        if (migrationContainer == null) migrationContainer = MigrationContainer()
        migrationContainer?.addMigrations(migrations)
    }

    /**
     * Migrates local data store if persisted version and local persistent store version
     * is different.
     */
    private fun migrateIfVersionChanged() {
        val persistedVersion: Int = getInt(STORE_VERSION, 0)
        // A fresh store reads 0, so a store built with version 3 needs migrations forming a path
        // from 0 to 3, even though an empty store skips them under the default shouldMigrate.
        if (persistedVersion != version) {
            onUpgrade(persistedVersion, version)
            updateVersion()
        }
    }

    private fun onUpgrade(oldVersion: Int, newVersion: Int) {
        // A null path, whether from no container or no matching chain, throws; otherwise the steps
        // run in order, and updateVersion runs only after all of them return.
        migrationContainer?.findMigrationPath(oldVersion, newVersion)
            ?.forEach { migration ->
                if (migration.shouldMigrate(this)) {
                    migration.migrate(this)
                }
            } ?: error(
            message = "A migration from $oldVersion to $newVersion was " +
                    "required but not found. " +
                    "Please provide the necessary Migration path via " +
                    "LocalPersistentStore.addMigration(Migration ...)"
        )
    }

    private fun updateVersion() {
        putInt(STORE_VERSION, version)
    }

    abstract fun isEmpty(): Boolean

    abstract fun containsKey(key: String): Boolean

    abstract fun getBoolean(key: String, defaultValue: Boolean): Boolean

    abstract fun putBoolean(key: String, value: Boolean)

    abstract fun getInt(key: String, defaultValue: Int): Int

    abstract fun putInt(key: String, value: Int)

    abstract fun getLong(key: String, defaultValue: Long): Long

    abstract fun putLong(key: String, value: Long)

    abstract fun getFloat(key: String, defaultValue: Float): Float

    abstract fun putFloat(key: String, value: Float)

    abstract fun getString(key: String, defaultValue: String): String

    abstract fun putString(key: String, value: String)

    abstract fun getStringList(key: String): List<String>

    abstract fun putStringList(key: String, value: List<String>)

    abstract fun getStringSet(key: String): Set<String>

    abstract fun putStringSet(key: String, value: Set<String>)

    abstract fun removeValue(key: String)

    abstract fun removeValues(keys: Array<String>)

    abstract fun legacyStore(name: String): PersistentMapStore

    /**
     * An abstract class for writing migrations of flat data.
     */
    abstract class Migration(
        val startVersion: Int,
        val endVersion: Int
    ) {
        /**
         * Update schema or column data type.
         * Fill data for additional column or schema update ...
         */
        abstract fun migrate(persistentMapStore: PersistentMapStore)

        /**
         * Check migration should be executed or not.
         * Generally, migration should be execute for All persisted data.
         * But, this function used when you need to update data for specific case.
         *
         * Just override function if you need.
         */
        open fun shouldMigrate(persistentMapStore: PersistentMapStore): Boolean {
            // Empty stores, such as one on first start, skip the step while the version still
            // advances.
            return !persistentMapStore.isEmpty()
        }
    }

    class MigrationContainer {
        /**
         * Start version to a map of end version to migration; the TreeMap keeps end versions
         * sorted for the path search.
         */
        private val migrations: HashMap<Int, TreeMap<Int, Migration>> = hashMapOf()

        fun addMigrations(migrations: Array<Migration>) {
            migrations.forEach(::addMigration)
        }

        private fun addMigration(migration: Migration) {
            val start = migration.startVersion
            val end = migration.endVersion
            var migrationList: TreeMap<Int, Migration>? = migrations[start]
            if (migrationList == null) {
                migrationList = TreeMap()
                migrations[start] = migrationList
            }
            val previous = migrationList[end]
            // Only one migration may exist for each start and end pair; registering a second one
            // throws.
            if (previous != null) {
                error("Overriding migration $previous with $migration")
            }
            migrationList[end] = migration
        }

        /**
         * Gets migration path from <code>start</code> to <code>end</code>.
         *
         * @return Ordered list of migrations from <code>start</code> to <code>end</code>
         */
        fun findMigrationPath(start: Int, end: Int): List<Migration>? {
            // Equal versions need no migrations, so an empty list is returned rather than null.
            if (start == end) {
                return emptyList()
            } else {
                val upgrade = end > start
                return findUpMigrationPath(upgrade, start, end) ?: return null
            }
        }

        /**
         * Walks greedily from start and never backtracks: at each version it takes the registered
         * migration that moves furthest toward end without passing it. With 1→2, 2→3 and 1→3
         * registered, an upgrade from 1 to 3 returns only 1→3; null means some version on the way
         * had no fitting migration.
         */
        private fun findUpMigrationPath(upgrade: Boolean, start: Int, end: Int): List<Migration>? {
            var current = start
            val result = mutableListOf<Migration>()
            while (if (upgrade) current < end else current > end) {
                val targetVersions = migrations[current] ?: return null
                var found = false
                val internalIterator = (if (upgrade) targetVersions.descendingKeySet() else targetVersions.keys).iterator()
                while (internalIterator.hasNext()) {
                    val targetVersion = internalIterator.next()
                    // Downgrades scan end versions in ascending order: from 3 to 1 with 3→2 and
                    // 3→1 registered, 1 is met first, so 3→1 is taken.
                    val matches = if (upgrade) current + 1 <= targetVersion && targetVersion <= end
                    else end <= targetVersion && targetVersion < current
                    if (matches) {
                        result.add(targetVersions[targetVersion]!!)
                        current = targetVersion
                        found = true
                        break
                    }
                }
                if (found.not()) {
                    return null
                }
            }
            return result
        }
    }

    /**
     * Publishes a map of the latest written values of the observed keys; setObserveKeySet decides
     * which keys are observed.
     */
    interface OnValueChanged {

        val valueFlow: Flow<Map<String, Any>>

        fun setObserveKeySet(keySet: Set<String>)
    }
}
