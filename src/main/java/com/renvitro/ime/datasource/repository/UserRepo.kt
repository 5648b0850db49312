package com.renvitro.ime.datasource.repository

import androidx.room.RoomDatabase
import com.renvitro.ime.base.utils.JsonUtils
import com.renvitro.ime.data.chat.local.ChatContentFtsDao
import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.datasource.extensions.getCurrentLocale
import com.renvitro.ime.datasource.extensions.toUnixString
import com.renvitro.ime.datasource.network.entity.UserRes
import com.renvitro.ime.datasource.network.interceptor.MEDIA_TYPE_JSON
import com.renvitro.ime.datasource.network.service.UserRemoteDataSource
import com.renvitro.ime.datasource.network.service.UserReq
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.squareup.moshi.adapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The signed-in user: UserRemoteDataSource's calls, with the user the server returns kept as the
 * local selfie, the language sent once per change, and the user's database and search index emptied
 * on log-off.
 */
class UserRepo(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val userPreference: UserMutablePreference,
    private val userDatabase: IUserDatabase,
    private val userCoroutineScope: CoroutineScope,
    private val chatContentFtsDao: ChatContentFtsDao,
) : UserRemoteDataSource by userRemoteDataSource {

    suspend fun getUser(): Selfie? = userPreference.getSelfie()

    /** Fetches the user from the server and keeps it as the local selfie. */
    suspend fun updateUser(): UserRes = getUserFromRemote().also { save(it) }

    override suspend fun updateUser(userReq: UserReq): UserRes =
        userRemoteDataSource.updateUser(userReq).also { save(it) }

    /** Tells the server the app's language when it differs from the one last sent for this user. */
    fun updateUserLocaleIfNeeded() {
        val locale = getCurrentLocale().toUnixString()
        if (userPreference.locale == locale) return
        userCoroutineScope.launch {
            try {
                updateUserLocale()
                userPreference.locale = locale
            } catch (e: Exception) {
                Timber.e(e, "update user locale fail")
            }
        }
    }

    fun clearAllUserDbData() {
        (userDatabase as RoomDatabase).clearAllTables()
        chatContentFtsDao.clearChatRecord()
    }

    /** Sets the signed-in user's first password (the same JSON body as PreLoginRepo's). */
    suspend fun initPassword(password: String, confirmPassword: String) =
        initPassword(json(mapOf("password" to password, "confirmPassword" to confirmPassword)), API_VERSION)

    suspend fun updatePassword(oldPassword: String, password: String, confirmPassword: String) =
        updatePassword(
            json(mapOf("oldPassword" to oldPassword, "password" to password, "confirmPassword" to confirmPassword)),
            API_VERSION
        )

    private fun json(fields: Map<String, String>) =
        JsonUtils.moshi.adapter<Map<String, String>>().toJson(fields).toRequestBody(MEDIA_TYPE_JSON)

    private suspend fun save(user: UserRes) = userPreference.updateSelfieWithoutPremiumRights(user.toLocalSelfie())

    companion object {
        private const val API_VERSION = "V2"
    }
}
