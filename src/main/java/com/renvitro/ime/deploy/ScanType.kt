package com.renvitro.ime.deploy

enum class ScanType {
  ACTIVATE,

  // 群成员邀请
  TEAM_INVITATION,

  /**
   * Kept separate from TEAM_INVITATION, which covers group member invitations.
   */
  GROUP_INVITATION,

  // 联系人
  CONTACT,

  // 服务器地址
  SERVER_ADDRESS,

  // 网页扫码登录
  LOGIN_PC,
}
