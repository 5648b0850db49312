/*
 * Holds one group invite link and lets Android pass it between components as a Parcelable by
 * writing its five fields in a fixed order.
 */
package com.renvitro.ime.datasource.network.entity

import android.os.Parcel
import android.os.Parcelable

data class GroupInviteLink(
        val groupId: String,
        val groupName: String,
        val link: String,
        val expiration: Long,
        val audit: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GroupInviteLink> {
        override fun createFromParcel(parcel: Parcel): GroupInviteLink {
            // Reads in the same order that writeToParcel writes; a null string throws on !!, and
            // any nonzero int becomes audit true.
            return GroupInviteLink(parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GroupInviteLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeString(groupName)
        dest.writeString(link)
        dest.writeLong(expiration)
        dest.writeInt(if (audit) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
