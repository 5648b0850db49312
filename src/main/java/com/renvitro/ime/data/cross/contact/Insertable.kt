/*
 * Merges a freshly fetched remote contact with its cached local copy, keeping local values
 * wherever the remote side left a field empty or unset. The cached row's indexFlag chooses the
 * branch. A value of 1 keeps fewer local fields than any other value.
 */
package com.renvitro.ime.data.cross.contact

import kotlin.math.max

/**
 * 组装本地缓存的最新的联系人和远端最新的联系人
 *
 * @param contact 远端最新的联系人
 * @param oldContact 本地缓存的联系人
 * @param isMemberTypeSpecific 远端是否具体提供了成员类型
 */
internal fun reserveLocalContactInfo(
    contact: InsertableContact,
    oldContact: InsertableContact?,
    isMemberTypeSpecific: Boolean,
): InsertableContact {
    // With indexFlag 1, remark and topOrder come only from the remote contact, and flag is taken
    // as is.
    return if (oldContact != null && oldContact.indexFlag == 1) {
        contact.copy(
            //更新时间取旧值
            activeTime = oldContact.activeTime,
            //未具体提供成员类型且类型为0时,保留旧的成员类型
            memberType = (if (isMemberTypeSpecific || contact.memberType != 0) contact.memberType else null)
                ?: oldContact.memberType,
            //meta为空时,保持旧数据
            metadata = contact.metadata ?: oldContact.metadata,
            flag = contact.flag
        )
    } else {
        // Example: old topOrder 5 and new 0 give 5. Old flag 0x41 and new flag 0x02 give 0x42,
        // because only bit 0x40 carries over.
        contact.copy(
            //remark: 备注为空时保留旧备注
            remark = contact.remark ?: oldContact?.remark,
            //topOrder: 取新旧数据中较大的置顶值
            topOrder = max(oldContact?.topOrder ?: 0L, contact.topOrder),
            //activeTime: 有旧数据时取旧值
            activeTime = oldContact?.activeTime ?: contact.activeTime,

            //未具体提供成员类型且类型为0时,保留旧的成员类型
            memberType = (if (isMemberTypeSpecific || contact.memberType != 0) contact.memberType else null)
                ?: (oldContact?.memberType ?: 0),

            //meta为空时,保持旧数据
            metadata = contact.metadata ?: oldContact?.metadata,
            //保留旧数据的0x40标志位
            flag = (0x40 and (oldContact?.flag ?: 0))
                    or contact.flag

        )
    }
}
