/*
 * Integer codes. The contact kinds are 0–2 and the chat kinds are 10–30, while the status codes
 * are multiples of 1024 except MESSAGE_RECEIPT, which is TRANSMIT_SUCCESS plus one. WAITING and
 * NORMAL_CONTACT share the value 0.
 */
package com.renvitro.ime.res.chat

const val SYSTEM_MSG = 20

const val CANCEL = 3072

const val TRANSMIT_FAIL = 6144

const val ONGOING = 1024

const val WAITING = 0

const val TEAM_CONTACT = 1

const val MESSAGE_RECEIPT = 7169

const val CRYPT_FAIL = 4096

const val AI_CHAT = 30

const val NORMAL_CONTACT = 0

const val OUTER_CONTACT = 2

const val CRYPT_SUCCESS = 5120

const val NORMAL_GROUP = 10

const val TRANSMIT_SUCCESS = 7168

const val TEAM_DEFAULT_GROUP = 11

const val TEAM_INNER_GROUP = 12

const val TEAM_OUTER_GROUP = 13
