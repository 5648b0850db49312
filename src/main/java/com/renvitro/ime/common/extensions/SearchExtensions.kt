/*
 * Turns a search result into a pair of display texts, a title and a subtitle. The result's
 * concrete type and its hitPoint value decide which side carries the highlighted match. For a chat
 * record, the title is the contact's name and the subtitle is the highlight, preceded by "sender:
 * " when a sender name exists. The private setHighLightHitInfo builds the highlight from hitInfo,
 * hitPosList and hitLengthList, and foregroundColor adds one bounds-checked colour span per hit.
 * Result types or hitPoint values that are not listed yield null to null, so callers must handle
 * both sides being null.
 */
package com.renvitro.ime.common.extensions

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.renvitro.ime.base.extensions.formatDecimalSeparator
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.datasource.R
import com.renvitro.ime.datasource.search.ChatRecordWithSearchInfo
import com.renvitro.ime.datasource.search.CommonSearchable
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.datasource.search.GroupWithSearchInfo
import com.renvitro.ime.datasource.search.PhoneContactWithSearchInfo
import com.renvitro.ime.datasource.search.VaultFileWithSearchInfo

/**
 * 获取相关联的信息，是一个键值对
 **/
fun CommonSearchable.highlightHitInfo(context: Context): Pair<CharSequence?, CharSequence?> =
    when (this) {
        is ChatRecordWithSearchInfo -> {
            (contactable.name to setHighLightHitInfo(
                context,
                (if (senderShownName.isNullOrEmpty()) "" else "${senderShownName}: ")
            ))
        }
        is ContactWithSearchInfo -> {
            val contact = contact
            when (hitPoint) {
                // The highlight is the title; outer contacts get no subtitle, and the others show
                // their department, or the unset_department_name text when it is empty.
                1 -> {
                    (setHighLightHitInfo(context) to if (contact.isOuterContact) {
                        null
                    } else {
                        if (departmentName.isNullOrEmpty()) {
                            context.getString(R.string.unset_department_name)
                        } else {
                            departmentName
                        }
                    })
                }
                2 -> {
                    // With no remark, this gives the same pair as hitPoint 1; with a remark, the
                    // remark becomes the title and the highlight moves to the subtitle after the
                    // keyboard_text_searchname prefix.
                    if (contact.remark.isNullOrEmpty()) {
                        (setHighLightHitInfo(context) to if (contact.isOuterContact) {
                            null
                        } else {
                            if (departmentName.isNullOrEmpty()) {
                                context.getString(R.string.unset_department_name)
                            } else {
                                departmentName
                            }
                        })
                    } else {
                        (contact.remark to setHighLightHitInfo(
                            context,
                            context.getString(R.string.keyboard_text_searchname)
                        ))
                    }
                }
                // shownName is the title, and the unprefixed highlight is the subtitle.
                6 -> {
                    (contact.shownName to setHighLightHitInfo(context))
                }
                else -> {
                    null to null
                }
            }
        }
        is GroupMemberWithSearchInfo -> {
            // A group member produces text only for hitPoint 2, with the highlight as the title.
            when (hitPoint) {
                2 -> setHighLightHitInfo(context) to null
                else -> null to null
            }
        }
        is GroupWithSearchInfo -> {
            val group = group
            when (hitPoint) {
                4 -> {
                    setHighLightHitInfo(context) to null
                }
                // The group name is the title, and the highlight follows the
                // keyboard_text_searchgroupinclude prefix.
                5 -> {
                    (group.name to setHighLightHitInfo(
                        context,
                        context.getString(R.string.keyboard_text_searchgroupinclude)
                    ))
                }
                else -> {
                    null to null
                }
            }
        }
        is VaultFileWithSearchInfo -> {
            val file = file
            // hitPoint is not consulted for files. A directory shows its formatted fileCount, bare
            // for dirType 1 or 2 and wrapped in filevault_text_fileitem otherwise; a plain file
            // shows its size from FileUtils.formatFileSize.
            val param =
                if (file.isDirectory) {
                    when (file.dirType) {
                        1,
                        2 -> {
                            file.fileCount.formatDecimalSeparator()
                        }
                        else -> {
                            context.getString(
                                R.string.filevault_text_fileitem,
                                file.fileCount.formatDecimalSeparator()
                            )
                        }
                    }
                } else {
                    FileUtils.formatFileSize(context, file.size)
                }
            setHighLightHitInfo(context) to param
        }
        is PhoneContactWithSearchInfo -> {
            val contact = contact
            // hitPoint 2 highlights the title; hitPoint 3 makes the name the title and puts the
            // highlight after the keyboard_text_searchphone prefix.
            when (hitPoint) {
                2 -> {
                    (setHighLightHitInfo(context) to null)
                }
                3 -> {
                    (contact.name to setHighLightHitInfo(
                        context,
                        context.getString(R.string.keyboard_text_searchphone)
                    ))
                }
                else -> {
                    (null to null)
                }
            }
        }
        else -> null to null
    }

private fun CommonSearchable.setHighLightHitInfo(
    context: Context,
    prefix: CharSequence = ""
): CharSequence {
    var name: CharSequence? = null
    val ssb = SpannableStringBuilder()
    // The prefix is plain text placed before the name, so the hit offsets refer to hitInfo alone,
    // not to the combined string.
    if (!prefix.isNullOrEmpty()) {
        ssb.append(prefix)
    }
    name = hitInfo
    // Each pass wraps the previous result in a new SpannableString, which keeps the spans already
    // added, so every hit stays coloured. hitLengthList needs at least as many entries as
    // hitPosList.
    hitPosList.forEachIndexed { index, _ ->
        name = name?.foregroundColor(
            context.getColor(R.color.primary_color),
            hitPosList[index],
            hitLengthList[index]
        )
    }
    ssb.append(name)
    return SpannedString(ssb)
}

private fun CharSequence.foregroundColor(
    @ColorInt color: Int,
    start: Int,
    length: Int
): CharSequence? {
    return SpannableString(this).also {
        // Out-of-range hits are skipped silently: on a 6-character text, start 3 with length 4
        // ends at 7, which is past 6, so no span is added.
        if (start >= 0 && start + length <= it.length) {
            it.setSpan(
                ForegroundColorSpan(color),
                start,
                start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
