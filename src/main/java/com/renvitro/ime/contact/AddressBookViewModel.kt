/*
 * Builds the address-book screen state by merging device contacts with the signed-in account's
 * contacts, attaching pinyin search data, sorting, and filtering by a search key. Nothing loads
 * until getContacts pushes the READ_CONTACTS check into permissionFlow, and each new value
 * restarts the pipeline. search only updates searchKey, which is combined last, so typing
 * refilters without reading contacts again. Results reach AddressBookState through execute,
 * together with whether the add-contact guide should show.
 */
package com.renvitro.ime.contact

import android.Manifest
import android.content.Context
import com.airbnb.mvrx.Loading
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.selfie.domain.SelfieUseCase
import com.renvitro.ime.datasource.contact.ContactsHelper
import com.renvitro.ime.datasource.contact.LocalContact
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.search.CommonContactSort
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.PinyinSearchInfo
import com.renvitro.ime.datasource.search.searchByKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*

class AddressBookViewModel(
    private val context: Context,
    private val contactRepo: ContactRepo,
    private val selfieUseCase: SelfieUseCase
) : MarvelViewModel<AddressBookState>(AddressBookState()) {
    /** 联系人搜索信息缓存，搜索时优先获取缓存 */
    private val searchInfoCache = HashMap<String, PinyinSearchInfo>()

    // A buffer of one lets tryEmit from non-suspending code succeed while the collector is busy;
    // with no replay, a value sent before collection starts is not kept.
    private val permissionFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val searchKey = MutableStateFlow("")

    init {
        contactsFlow()
        searchKey.tryEmit("")
    }

    fun search(key: String) {
        searchKey.tryEmit(key)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun contactsFlow() {
        // flatMapLatest cancels the previous inner flow on each permission result, so a later
        // grant replaces the empty no-permission result.
        permissionFlow.flatMapLatest {
            if (it) {
                // 联系人列表需要与权限与搜索关键字一起组成Flow
                combine(
                    getLocalContactsFlow(),
                    contactRepo.getCurrentAccountContactsFlow().map {
                        it.map {
                            it.copy(
                                phone = PhoneNumberUtils.formatNumber(it.phone)
                            )
                        }
                    }
                ) { local, network ->
                    val networkMap = network.filter { !it.phone.isNullOrEmpty() }.associateBy {
                        PhoneNumberUtils.formatNumber(it.phone)
                    }
                    // Output follows the local list's order and size, so an account contact
                    // appears only where a local one shares its number: local [A 123, B 456] with
                    // account [X 123] gives [X, B].
                    local.map {
                        // 同号码的账号联系人优先，否则使用本地联系人
                        networkMap[it.phone] ?: it.toContact()
                    }
                }.map {
                    // 拉取联系人初始化所有搜索相关的字段
                    it.map {
                        ContactWithSearchInfo(
                            it, getInitialChar(it.shownName),
                            it.eagerlyRequireGroupId,
                            getSearchInfo(it.name), getSearchInfo(it.remark)
                        )
                    }.sortedWith(CommonContactSort)
                }.combine(searchKey) { contacts, key ->
                    val result = if (key.isEmpty()) {
                        // Copies keep hitPoint changes off the sorted list that combine reuses for
                        // later keys; an empty key clears any earlier hit marks.
                        contacts.map { it.copy().also { info -> info.hitPoint = 0 } }
                    } else {
                        contacts.map { it.copy() }.searchByKey(key)
                    }
                    Triple(true, result, key)
                }
            } else {
                // Without permission, a single empty result with a null key is emitted.
                flowOf(Triple(false, listOf<ContactWithSearchInfo>(), null))
            }
        }.execute {
            // it() is null while loading or after a failure, so the state and the list already
            // shown stay unchanged.
            val triple = it() ?: return@execute this
            val (hasPermission, contacts, key) = triple
            copy(
                hasPermission = hasPermission, contacts = contacts, searchKey = key,
                showAddContactGuide = GuideConfig.shouldShowAddContactGuide()
            )
        }
    }

    // Reads device contacts once on Dispatchers.IO and drops any entry whose number equals the
    // user's own formatted number.
    private fun getLocalContactsFlow(): Flow<List<LocalContact>> = flow {
        val myPhone = PhoneNumberUtils.formatNumber(selfieUseCase.getSelfie()?.phone)
        emit(ContactsHelper.getContactsFromLocal(context).mapNotNull {
            if (it.phone == myPhone) {
                null
            } else {
                it
            }
        })
    }.flowOn(Dispatchers.IO)

    fun getContacts() {
        // Must be called to start loading; calling it again rechecks the permission and rebuilds
        // the list.
        permissionFlow.tryEmit(context.isPermissionGranted(Manifest.permission.READ_CONTACTS))
    }

    fun addContact(phone: String?, remark: String?) {
        phone ?: return
        suspend {
            contactRepo.addPersonalContactByPhoneIfAbsent(
                PhoneNumberUtils.formatNumberWithoutSpace(phone), remark, 0
            )
        }.execute {
            // While pending, loading holds a Loading with the adding message; once complete, the
            // finished Async is stored, success or failure.
            if (!it.complete) copy(
                loading = Loading(context.getString(R.string.contact_adding))
            ) else copy(loading = it)
        }
    }

    /** 获取联系人的搜索信息，优先命中或写入缓存，避免重复计算 */
    private fun getSearchInfo(content: String?): PinyinSearchInfo? {
        content ?: return null
        // The cache is keyed by raw text and never cleared; null results are not cached and are
        // recomputed on every call.
        var info = searchInfoCache[content]
        if (info == null) {
            info = ContactsHelper.generateSearchInfo(content) ?: return null
            searchInfoCache[content] = info
        }
        return info
    }

    fun dismissGuide() {
        // Saved before clearing the flag because each pipeline update re-reads GuideConfig and
        // would otherwise show the guide again.
        GuideConfig.setAddContactGuideShowed(true)
        setState {
            copy(showAddContactGuide = false)
        }
    }
}
