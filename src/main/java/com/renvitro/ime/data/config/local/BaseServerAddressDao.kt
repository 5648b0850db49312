/*
 * Declares Room access to the server address table; the plain methods run synchronously on the
 * calling thread, while the Flow variants re-emit whenever the table changes. Insert returns the
 * new row id, and single-row lookups yield null when nothing matches.
 */
package com.renvitro.ime.data.config.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.renvitro.ime.data.config.entity.BaseServerAddressEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BaseServerAddressDao {

    @Insert
    fun insertServerAddress(baseServerAddressEntity: BaseServerAddressEntity): Long

    /**
     * Room matches the row by primary key, so the entity must carry an id from an insert or load.
     */
    @Update
    fun updateServerAddress(baseServerAddressEntity: BaseServerAddressEntity)

    @Query("select * from BaseServerAddressEntity")
    fun loadAllServerAddress(): List<BaseServerAddressEntity>

    @Query("select * from BaseServerAddressEntity")
    fun getAllServerAddressFlow(): Flow<List<BaseServerAddressEntity>>

    @Query("select * from BaseServerAddressEntity where id = :id")
    fun loadServerAddressById(id: Long): BaseServerAddressEntity?

    @Query("select * from BaseServerAddressEntity where customBusinessServer = :serverAddress")
    fun loadServerAddressByAddress(serverAddress: String): BaseServerAddressEntity?

    @Query("delete from BaseServerAddressEntity WHERE id = :id")
    fun deleteServerAddressById(id: Long)

    /**
     * Removes every matching row, since nothing in the entity makes the address unique.
     */
    @Query("delete from BaseServerAddressEntity WHERE customBusinessServer = :serverAddress")
    fun deleteServerAddressByAddress(serverAddress: String)

    @Query("delete from BaseServerAddressEntity")
    fun deleteAllServerAddress()

    @Delete
    fun deleteServerAddress(baseServerAddressEntity: BaseServerAddressEntity)

    @Query("select * from BaseServerAddressEntity where id = :id")
    fun loadServerAddressByIdFlow(id: Long): Flow<BaseServerAddressEntity?>
}
