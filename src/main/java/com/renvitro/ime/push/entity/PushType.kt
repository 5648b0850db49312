/*
 * Names the integer codes that identify push message types, and each constant keeps its code in
 * type. The codes are unique but not contiguous: 5 and 33 to 36 have no constant. Because of these
 * gaps a code must not be used as an ordinal or an array index. fromType is the only lookup from a
 * received code to a constant, and it returns null for codes that are not listed.
 */
package com.renvitro.ime.push.entity

/**
 * Push 消息类型
 */
enum class PushType(val type: Int) {
    /**
     * 入呼
     */
    TYPE_CALL(0),
    /**
     * 取消呼叫
     */
    TYPE_CANCEL(1),
    /**
     * 团队邀请
     */
    TYPE_TEAM_INVITE(2),
    /**
     * 被移除团队
     */
    TYPE_TEAM_MEMBER_REMOVED(3),
    /**
     * 被移除群聊
     */
    TYPE_GROUP_MEMBER_REMOVED(4),
    /**
     * 团队被同意加入
     */
    TYPE_TEAM_APPLY_APPROVED(6),
    /**
     * 团队被关闭
     */
    TYPE_TEAM_CLOSED(7),
    /**
     * 团队被删除
     */
    TYPE_TEAM_DISSOLVED(8),
    /**
     * 群聊被解散
     */
    TYPE_GROUP_DISSOLVED(9),
    /**
     * 个人账户即将到期
     */
    TYPE_PERSONAL_EXPIRING_SOON(10),
    /**
     * 个人账户已到期
     */
    TYPE_PERSONAL_EXPIRED(11),
    /**
     * 团队成员加入
     */
    TYPE_TEAM_MEMBER_JOINED(12),
    /**
     * 申请加入团队
     */
    TYPE_TEAM_MEMBER_APPLY(13),
    /**
     * 成员主动退出团队
     */
    TYPE_TEAM_MEMBER_QUIT(14),
    /**
     * 团队即将到期续费
     */
    TYPE_TEAM_EXPIRING_SOON(15),
    /**
     * 团队已到期
     */
    TYPE_TEAM_EXPIRED(16),
    /**
     * 团队权限转让  
     */
    TYPE_TEAM_TRANSFER(17),
    /**
     * 成员主动退出群聊
     */
    TYPE_GROUP_MEMBER_QUIT(18),
    /**
     * 单聊撤回消息
     */
    TYPE_MSG_RETRACT(19),
    /**
     * 群聊撤回消息
     */
    TYPE_GROUP_MSG_RETRACT(20),
    /**
     * 单聊清空所有消息
     */
    TYPE_MSG_RETRACT_ALL(21),
    /**
     * 群聊清空所有消息
     */
    TYPE_GROUP_MSG_RETRACT_ALL(22),
    /**
     * 联系人被删除
     */
    TYPE_CONTACT_REMOVED(23),
    /**
     * 团队申请被拒绝
     */
    TYPE_TEAM_APPLY_REJECTED(24),
    /**
     * 群成员加入
     */
    TYPE_GROUP_MEMBER_JOINED(25),
    /**
     * 群聊权限转让
     */
    TYPE_GROUP_TRANSFER(26),
    /**
     * 团队或群聊设置公告
     */
    TYPE_GROUP_NOTICE(27),
    /**
     * 群聊成员昵称修改
     */
    TYPE_GROUP_MEMBER_NICKNAME(28),
    /**
     * 团队被开启
     */
    TYPE_TEAM_OPENED(29),
    /**
     * 团队名称修改
     */
    TYPE_TEAM_NAME_CHANGED(30),
    /**
     * 可秘终端已离线
     */
    TYPE_TEAM_DEVICE_OFFLINE(31),
    /**
     * 设备服务错误
     */
    TYPE_TEAM_DEVICE_SERVICE_ERROR(32),
    /**
     * IM 单聊消息
     */
    TYPE_IM_CONTACT_MESSAGE(37),
    /**
     * IM 群聊消息
     */
    TYPE_IM_GROUP_MESSAGE(38),
    /**
     * 优惠券兑换成功
     */
    TYPE_COUPON_REDEEMED(39),
    /**
     * 联系人申请
     */
    TYPE_CONTACT_APPLY(40),
    /**
     * 联系人申请被接受或拒绝
     */
    TYPE_CONTACT_APPLY_APPROVED(41),
    /**
     * IM 系统消息
     */
    TYPE_IM_SYSTEM_MESSAGE(42),
    /**
     * 反馈回复消息
     */
    TYPE_IM_FEEDBACK_REPLY_MESSAGE(43),
    /**
     * 管理员通知
     */
    TYPE_TEAM_ADMIN_ADDED(44),
    /**
     * 取消管理员
     */
    TYPE_TEAM_ADMIN_REMOVED(45),
    /**
     * 禁播消息
     */
    TYPE_GROUP_MUTE(46),
    /**
     * 外部联系人添加你为联系人
     */
    TYPE_OUTER_CONTACT_ADDED(47),
    /**
     * 外部联系人删除你
     */
    TYPE_OUTER_CONTACT_REMOVED(48),
    /**
     * 组织架构变更
     */
    TYPE_TEAM_DEPARTMENT_CHANGED(49),
    /**
     * 团队成员变化
     */
    TYPE_TEAM_DEPARTMENT_MEMBER_CHANGED(50),
    /**
     * 外部联系人添加申请
     */
    TYPE_OUTER_CONTACT_APPLY(51),
    /**
     * 外部联系人申请受理结果
     */
    TYPE_OUTER_CONTACT_APPLY_APPROVED(52);


    /**
     * Converts a code received in a push message back to its constant.
     */
    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose code matches,
         * or null when none does. For example, fromType(17) gives TYPE_TEAM_TRANSFER, while
         * fromType(5) and fromType(-1) give null. Each call copies the 48 constants into a new
         * array and checks them one by one.
         */
        fun fromType(type: Int): PushType? = values().find { it.type == type }
    }
}
