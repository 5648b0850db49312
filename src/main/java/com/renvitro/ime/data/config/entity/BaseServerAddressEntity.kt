/*
 * Declares a Room row of server addresses, a time and an SMS flag, with mutable fields so a loaded
 * row can be edited and saved back.
 */
package com.renvitro.ime.data.config.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BaseServerAddressEntity(
    /**
     * 显示的业务服务器地址
     */
    var customBSServerDisplay: String,
    /**
     * 业务服务的时间
     */
    var loginTime: Long,
    /**
     * 自定义的业务服务基础地址
     */
    var customBusinessServer: String,
    /**
     * H5节点地址
     */
    var h5Server: String,
    /**
     * I M节点地址
     */
    var imServer: String,
    /**
     * 穿透节点地址
     */
    var turnServer: String,
    /**
     * 短信验证开关
     */
    var isSMSEnable: Boolean
) {
    /**
     * Stays 0 until Room assigns a key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
