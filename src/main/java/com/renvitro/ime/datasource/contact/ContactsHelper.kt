/*
 * Reads phone numbers from the device's contacts into a sorted set and builds pinyin search keys
 * for names. getContactsFromLocal validates each number and drops rows that compare as duplicates.
 * It also records which names occur more than once, so those contacts can be told apart after the
 * scan. generateSearchInfo turns a string into its full pinyin, initials and per-character pieces.
 */
package com.renvitro.ime.datasource.contact

import android.Manifest
import android.content.Context
import android.provider.ContactsContract
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.search.PinyinSearchInfo
import com.github.promeg.pinyinhelper.Pinyin
import java.util.HashSet
import java.util.Locale
import java.util.TreeSet

object ContactsHelper {

    fun getContactsFromLocal(
        context: Context,
        countryCode: String = DataSourceManager.dataSourceComponent.commonPreference.countryCode
    ): Set<LocalContact> {
        // Without contacts permission the query is never made and an empty set is returned.
        if (!context.isPermissionGranted(Manifest.permission.READ_CONTACTS)) return setOf()
        // The set orders entries with LocalContact.compareTo, so a row that compares equal to a
        // stored one, such as one with the same phone, is not added.
        val contactsSet = TreeSet<LocalContact>()
        val extra = HashSet<String>()
        // extra holds every name added so far, and extraDuplicate holds the names added at least
        // twice.
        val extraDuplicate = HashSet<String>()
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                "phonebook_label",
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
            ), null, null, null
        )
        cursor?.run {
            while (moveToNext()) {
                // A number saved without a name has a null name column and gets an empty name.
                var name = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) ?: ""
                // A 25-character name keeps only its first 20 characters.
                if (name.length >= 20) name = name.substring(0, 20)
                val number = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Rows whose check result has first set to false are skipped, and second is the
                // phone stored.
                val phone = PhoneNumberUtils.getValidPhoneNumber(countryCode, number)
                if (!phone.first) {
                    continue
                }

                // Names are only tracked when the contact was actually added, so a rejected
                // duplicate row does not mark its name as shared.
                if (contactsSet.add(LocalContact(name, phone.second))) {
                    if (extra.contains(name)) {
                        extraDuplicate.add(name)
                    }
                    extra.add(name)
                }
            }
            close()
        }
        // Names shared by several contacts get the last four digits of the phone appended
        return contactsSet.map {
            if (extraDuplicate.contains(it.name)) {
                // Two contacts named Li with phones ending 1234 and 5678 become Li1234 and Li5678.
                it.copy(name = it.name + it.phone.takeLast(4))
            } else it
        }.toSet()
    }

    /**
     * Returns null for a null or empty input.
     */
    fun generateSearchInfo(words: String?): PinyinSearchInfo? {
        if (words.isNullOrEmpty()) {
            return null
        }

        val chars = words.toCharArray()
        // Each character is paired with a flag saying whether it was converted, so "王a" gives
        // ("wang", true) and ("a", false).
        val typeCharArray = chars.map { char ->
            if (Pinyin.isChinese(char)) {
                Pinyin.toPinyin(char).lowercase(Locale.ENGLISH) to true
            } else {
                char.toString() to false
            }
        }
        val allPinyin = typeCharArray.joinToString(separator = "") { it.first }
        // Converted characters contribute only their first pinyin letter and others stay whole, so
        // "王a" gives "wa" while allPinyin is "wanga".
        val initialChars = typeCharArray.joinToString(separator = "") {
            if (it.second) it.first[0].toString() else it.first
        }
        val pinyinArray = typeCharArray.map { it.first }

        return PinyinSearchInfo(allPinyin, initialChars, pinyinArray)
    }
}
