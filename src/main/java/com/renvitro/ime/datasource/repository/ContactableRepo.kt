/*
 * Presents one facade over contactable data. The ContactableLocalRepository interface is met by
 * forwarding to the wrapped local repository, while the extra public members draw on four use
 * cases. The lookup path runs from a ContactableId to a Long number through
 * getContactableNumberUseCase, then from that number to a Contactable through contactableUseCase.
 * The selected-contactable flow is taken once at construction; the other flows and properties are
 * fetched from their sources on each call or read.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.contactable.domain.ContactableActiveTimeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.FrequentContactableUseCase
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.contactable.local.ContactableLocalRepository
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.persistent.proto.ContactableId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
class ContactableRepo constructor(
    private val contactableLocalRepository: ContactableLocalRepository,
    private val contactableUseCase: ContactableUseCase,
    private val frequentContactableUseCase: FrequentContactableUseCase,
    private val getContactableNumberUseCase: GetContactableNumberUseCase,
    private val contactableActiveTimeUseCase: ContactableActiveTimeUseCase
) : ContactableLocalRepository {
    /**
     * Initialised once when the object is built, so every collector shares this same flow object.
     * By contrast, the getter of selectedContactableIdFlow asks the local repository again on each
     * read.
     */
    val selectedContactable: Flow<Contactable?> =
        contactableUseCase.getSelectedContactableFlow()

    /**
     * 获取联系人或群聊对应的长整型标识
     */
    suspend fun getContactableNumber(
        contactableId: ContactableId
    ): Long {
        return getContactableNumberUseCase.getContactableNumber(contactableId)
    }

    /**
     * 获取长整型标识对应的联系人或群聊信息
     */
    suspend fun getContactable(number: Long): Contactable? {
        return contactableUseCase.getContactable(number)
    }

    /**
     * 返回一个Flow, 用以监听长整型标识对应的联系人或群聊信息的变化
     */
    fun getContactableFlow(number: Long): Flow<Contactable?> {
        return contactableUseCase.getContactableFlow(number)
    }

    /**
     * 获取ContactableId对应的联系人或群聊信息
     */
    suspend fun getContactable(contactableId: ContactableId?): Contactable? {
        // A null id returns null before either use case is called.
        if (contactableId == null) return null
        // The inner call yields a non-null Long, so the outer call resolves to the number overload
        // rather than recursing into this one. The nullable getContactableNumberOrNull is not used
        // on this path, so a failed number lookup is handled by the use case, not here.
        return getContactable(getContactableNumber(contactableId))
    }

    /**
     * 获取当前时间前若干天内的常用联系人或群聊
     */
    fun getFrequentContactable(days: Int): Flow<List<Contactable>> {
        // days goes to the use case unchanged; zero or negative values are not rejected here.
        return frequentContactableUseCase.getFrequentContactableFlow(days)
    }

    suspend fun resetContactableActiveTimeInTeam() {
        contactableActiveTimeUseCase.resetContactableActiveTime()
    }

    /**
     * Returns the delegate's Job, letting callers join it when the cleared selection must be in
     * place before they continue.
     */
    override fun clearSelectedContact(): Job {
        return contactableLocalRepository.clearSelectedContact()
    }

    override fun getContactableMuteStateFlow(number: Long): Flow<Boolean> {
        return contactableLocalRepository.getContactableMuteStateFlow(number)
    }

    override suspend fun getContactableNumberOrNull(contactableId: ContactableId): Long? {
        return contactableLocalRepository.getContactableNumberOrNull(contactableId)
    }

    override suspend fun getContactableType(number: Long): ContactableType? {
        return contactableLocalRepository.getContactableType(number)
    }

    override val selectedContactableIdFlow: Flow<ContactableId>
        get() = contactableLocalRepository.selectedContactableIdFlow

    /**
     * Getter without a backing field, so each read reflects the local repository's current answer
     * rather than a value cached here.
     */
    override val isSelectedContactEmpty: Boolean
        get() = contactableLocalRepository.isSelectedContactEmpty

    override fun saveSelectedContact(userId: String, isOuterContact: Boolean): Job {
        return contactableLocalRepository.saveSelectedContact(userId, isOuterContact)
    }

    override fun saveSelectedContactable(contactableId: ContactableId): Job {
        return contactableLocalRepository.saveSelectedContactable(contactableId)
    }

    override fun saveSelectedGroup(groupId: String): Job {
        return contactableLocalRepository.saveSelectedGroup(groupId)
    }

    override suspend fun selectedContactableId(): ContactableId {
        return contactableLocalRepository.selectedContactableId()
    }
}
